/*
 * Keeps the lobby, hologram and join-sign locations in memory and mirrors them to data.yml in the
 * plugin data folder. init loads saved values into the static fields, and each setter or sign
 * change writes the file straight away. Locations are stored as strings made by the plugin's
 * locToString and read back with stringToLoc.
 */
package me.belrezo.kitpvp.manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class LocationManager {

    private static Location lobby;
    private static Location hologram;
    private static final List<Location> signs = new ArrayList<>();

    private static final KitPvP plugin = KitPvP.getInstance();

    private static final File file               = new File(KitPvP.getInstance().getDataFolder(), "data.yml");
    /**
     * The file is read once, when the class loads; init must then be called so the fields are
     * filled from it.
     */
    private static final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    /**
     * Missing keys leave the lobby and hologram null, which other code treats as not set up yet.
     * Calling init twice would add the saved signs to the list a second time.
     */
    public static void init() {
        if(cfg.contains("location.lobby")) {
            lobby = plugin.stringToLoc(cfg.getString("location.lobby"));
        }
        if(cfg.contains("location.hologram")) {
            hologram = plugin.stringToLoc(cfg.getString("location.hologram"));
        }
        if(cfg.contains("location.signs")) {
            for (String string : cfg.getStringList("location.signs")) {
                signs.add(plugin.stringToLoc(string));
            }
        }
    }

    public static Location getLobby() {
        return lobby;
    }

    public static Location getHologram() {
        return hologram;
    }

    /**
     * Returns the live list itself, so changes made through it skip saveSigns and are not written
     * to disk.
     */
    public static List<Location> getSigns() {
        return signs;
    }

    /**
     * The in-memory value changes even if saving fails; the IOException is only printed.
     */
    public static void setLobby(Location location) {
        lobby = location;
        cfg.set("location.lobby", plugin.locToString(location));
        try {cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setHologram(Location location) {
        hologram = location;
        cfg.set("location.hologram", plugin.locToString(location));
        try {cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void addSign(Location location) {
        signs.add(location);
        saveSigns();
    }

    public static void removeSign(Location location) {
        // List.remove drops the first equal Location only; a location that is not listed leaves
        // the list unchanged, though the file is still rewritten.
        signs.remove(location);
        saveSigns();
    }

    /**
     * Rewrites the whole "location.signs" list from memory on every change, so the file always
     * matches the in-memory order and contents.
     */
    private static void saveSigns() {
        List<String> strings = new ArrayList<>();
        for (Location loc : signs) {
            strings.add(plugin.locToString(loc));
        }

        cfg.set("location.signs", strings);
        try {
            cfg.save(file);
        } catch (IOException x) {
            x.printStackTrace();
        }
    }
}
