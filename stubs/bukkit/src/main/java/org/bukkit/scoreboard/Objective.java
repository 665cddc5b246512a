// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.scoreboard;

public interface Objective {
    String getName() throws IllegalStateException;
    String getDisplayName() throws IllegalStateException;
    void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException;
    Scoreboard getScoreboard();
    void setDisplaySlot(DisplaySlot slot) throws IllegalStateException;
    Score getScore(String entry) throws IllegalArgumentException, IllegalStateException;
}
