// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/** The score of one entry under one objective (kept in the objective). */
public class CraftScore implements Score {
    private final CraftObjective objective;
    private final String entry;

    CraftScore(CraftObjective objective, String entry) { this.objective = objective; this.entry = entry; }

    public void setScore(int score) { objective.scores.put(entry, score); }
    public Scoreboard getScoreboard() { return objective.getScoreboard(); }
}
