// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/** Objectives with their scores per entry and the objective shown in each slot. */
public class CraftScoreboard implements Scoreboard {
    final Map<String, CraftObjective> objectives = new LinkedHashMap<String, CraftObjective>();
    final Map<DisplaySlot, CraftObjective> slots = new EnumMap<DisplaySlot, CraftObjective>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria) {
        if (name == null || criteria == null) throw new IllegalArgumentException("Objective name and criteria cannot be null");
        if (name.length() > 16) throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        CraftObjective o = new CraftObjective(this, name);
        objectives.put(name, o);
        return o;
    }

    /** What the sidebar shows: its title, then the entries from the highest score down. */
    public List<String> getSidebarLines() {
        List<String> lines = new ArrayList<String>();
        CraftObjective o = slots.get(DisplaySlot.SIDEBAR);
        if (o == null) return lines;
        lines.add(o.getDisplayName());
        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(o.scores.entrySet());
        entries.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        for (Map.Entry<String, Integer> e : entries) lines.add(e.getKey() + " " + e.getValue());
        return lines;
    }
}
