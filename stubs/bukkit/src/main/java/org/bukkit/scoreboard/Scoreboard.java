// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException;
    Objective getObjective(String name) throws IllegalArgumentException;
    Objective getObjective(DisplaySlot slot) throws IllegalArgumentException;
    Set<Objective> getObjectives();
    Set<String> getEntries();
    Set<Score> getScores(String entry) throws IllegalArgumentException;
    void resetScores(String entry) throws IllegalArgumentException;
    Team registerNewTeam(String name) throws IllegalArgumentException;
    Team getTeam(String teamName) throws IllegalArgumentException;
    Team getEntryTeam(String entry) throws IllegalArgumentException;
    Set<Team> getTeams();
    void clearSlot(DisplaySlot slot) throws IllegalArgumentException;
}
