// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/** Hands out the server's main scoreboard and new empty ones. */
public class CraftScoreboardManager implements ScoreboardManager {
    private final CraftScoreboard mainScoreboard = new CraftScoreboard();

    public Scoreboard getMainScoreboard() { return mainScoreboard; }
    public Scoreboard getNewScoreboard() { return new CraftScoreboard(); }
}
