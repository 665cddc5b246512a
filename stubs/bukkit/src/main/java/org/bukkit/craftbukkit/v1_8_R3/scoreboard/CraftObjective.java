// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Nothing here checks that the objective is still registered, whereas CraftBukkit's objective
 * throws IllegalStateException from its methods once it has been unregistered.
 */
public class CraftObjective implements Objective {
    private final CraftScoreboard board;
    private final String name;
    private String displayName;
    DisplaySlot slot;
    final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

    CraftObjective(CraftScoreboard board, String name) { this.board = board; this.name = name; this.displayName = name; }

    public String getName() { return name; }
    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) {
        if (displayName == null) throw new IllegalArgumentException("Display name cannot be null");
        if (displayName.length() > 32) throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
        this.displayName = displayName;
    }

    public Scoreboard getScoreboard() { return board; }

    /** Shows this objective in the slot, taking the slot from any other objective. */
    public void setDisplaySlot(DisplaySlot slot) {
        if (this.slot != null) board.slots.remove(this.slot);
        if (slot != null) {
            CraftObjective old = board.slots.put(slot, this);
            if (old != null && old != this) old.slot = null;
        }
        this.slot = slot;
    }

    public Score getScore(String entry) {
        if (entry == null) throw new IllegalArgumentException("Entry cannot be null");
        if (entry.length() > 40) throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
        return new CraftScore(this, entry);
    }
}
