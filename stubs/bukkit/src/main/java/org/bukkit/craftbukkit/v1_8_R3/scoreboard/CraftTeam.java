// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.Collections;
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
    public void setPrefix(String prefix) { check(); this.prefix = prefix; }
    public String getSuffix() { check(); return suffix; }
    public void setSuffix(String suffix) { check(); this.suffix = suffix; }
    public Set<String> getEntries() { check(); return Collections.unmodifiableSet(new LinkedHashSet<String>(entries)); }
    public int getSize() { check(); return entries.size(); }
    public Scoreboard getScoreboard() { return board; }

    /** An entry is in one team at a time. */
    public void addEntry(String entry) {
        check();
        for (CraftTeam t : board.teams.values()) t.entries.remove(entry);
        entries.add(entry);
    }

    public boolean removeEntry(String entry) { check(); return entries.remove(entry); }
    public boolean hasEntry(String entry) { check(); return entries.contains(entry); }
    public void unregister() { check(); board.teams.remove(name); registered = false; }
}
