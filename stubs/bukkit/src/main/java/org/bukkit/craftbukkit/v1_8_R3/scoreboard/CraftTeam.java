// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftTeam implements Team {
    private final CraftScoreboard board;
    private final String name;
    private String displayName, prefix = "", suffix = "";
    final Set<String> entries = new LinkedHashSet<String>();
    private boolean registered = true;

    CraftTeam(CraftScoreboard board, String name) { this.board = board; this.name = name; this.displayName = name; }

    private void check() { if (!registered) throw new IllegalStateException("Unregistered scoreboard component"); }

    public String getName() { check(); return name; }
    public String getDisplayName() { check(); return displayName; }
    public void setDisplayName(String displayName) { check(); this.displayName = displayName; }
    public String getPrefix() { check(); return prefix; }
    public int getSize() { check(); return entries.size(); }
    public Scoreboard getScoreboard() { return board; }
}
