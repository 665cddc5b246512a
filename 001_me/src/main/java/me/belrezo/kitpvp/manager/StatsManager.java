/*
 * Tracks per-player kill and death counts. They go through the plugin's MySQL handler when
 * isMysqlActivated is true, and otherwise into stats.yml under <uuid>.kills and <uuid>.deaths.
 * Each increment reads the current count, adds one and saves the file at once. getKDR and getStats
 * derive a ratio and chat lines from those counts.
 */
package me.belrezo.kitpvp.manager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StatsManager {

    private static final File file = new File("plugins/uKitPvP", "stats.yml");
    private static final FileConfiguration stats = YamlConfiguration.loadConfiguration(file);
    /**
     * Taken once when the class loads, so the KitPvP instance must exist before any stats method
     * runs.
     */
    private static final KitPvP plugin = KitPvP.getInstance();

    public static void addKill(Player p) {
        if(p == null) {
            throw new IllegalArgumentException("addKill: player is null");
        }
        if(plugin.isMysqlActivated()) {
            plugin.mysql.addKill(p.getUniqueId());
        } else {
            // Reads through getKills, which checks isMysqlActivated again, then writes the new
            // total and saves.
            int kills = getKills(p);
            stats.set(p.getUniqueId().toString()+".kills", kills+1);
            save();
        }
    }

    public static void addDeath(Player p) {
        if(p == null) {
            throw new IllegalArgumentException("addDeath: player is null");
        }
        if(plugin.isMysqlActivated()) {
            plugin.mysql.addDeath(p.getUniqueId());
        } else  {
            int deaths = getDeaths(p);
            stats.set(p.getUniqueId().toString() + ".deaths", deaths+1);
            save();
        }
    }

    public static int getKills(Player p) {
        if(p == null) {
            throw new IllegalArgumentException("getKills: player is null");
        }
        int kills = 0;
        if(plugin.isMysqlActivated()) {
            // getStats returns kills at index 0 and deaths at index 1.
            kills = plugin.mysql.getStats(p.getUniqueId())[0];
        } else {
            // A player with no entry counts as 0.
            if(stats.contains(p.getUniqueId().toString() + ".kills")) {
                kills = stats.getInt(p.getUniqueId().toString() + ".kills");
            }
        }
        return kills;
    }

    public static int getDeaths(Player p) {
        if(p == null) {
            throw new IllegalArgumentException("getDeaths: player is null");
        }
        int deaths = 0;
        if(plugin.isMysqlActivated()) {
            deaths = plugin.mysql.getStats(p.getUniqueId())[1];
        } else {
            if(stats.contains(p.getUniqueId().toString() + ".deaths")) {
                deaths = stats.getInt(p.getUniqueId().toString() + ".deaths");
            }
        }
        return deaths;
    }

    private static void save() {
        try {
            stats.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static double getKDR(Player p) {
        double kills, deaths;
        if(plugin.isMysqlActivated()) {
            // A single getStats call fetches both counts instead of calling getKills and getDeaths
            // separately.
            int[] stats =  plugin.mysql.getStats(p.getUniqueId());
            kills = stats[0];
            deaths = stats[1];
        } else {
            kills = getKills(p);
            deaths = getDeaths(p);
        }

        // Zero kills gives 0 even when there are deaths. Zero deaths returns the raw kill count,
        // which avoids dividing by zero.
        if(kills == 0) {
            return 0;
        }
        if(deaths == 0) {
            return kills;
        }
        // Rounds to two decimals: 7 kills and 3 deaths give round(233.33)/100 = 2.33.
        return Math.round(kills / deaths * 100) / 100D;
    }

    public static List<String> getStats(Player p) {
        // Builds a header, a blank line, then the kills, deaths and KDR lines, each of which reads
        // the counts again.
        return Arrays.asList("§7- §6Stats §7-", " ", "§7Kills: " + getKills(p),
                "§7Deaths: " + getDeaths(p), "§7KDR: " + getKDR(p));
    }

}
