/*
 * Keeps the in-memory list of FFA maps in step with one YAML file per map in the plugin's maps
 * folder. init reads every file there at startup, and createMap, setSpawn and deleteMap change the
 * file and the list together. createMap and deleteMap also add or remove arenas in
 * FreeForAllManager. Arenas hold the same Map objects, so changes made here reach them directly.
 */
package me.belrezo.kitpvp.ffa;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import me.belrezo.kitpvp.KitPvP;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MapManager {

    private static final List<Map> maps = new ArrayList<>();

    private static final String path = KitPvP.getInstance().getDataFolder() + "//maps//";

    public static void init() {
        File file = new File(path);
        if (file.exists()) {
            // Every file in the folder is read as a map; keys missing from a file come back null.
            for (File f : Objects.requireNonNull(file.listFiles())) {
                YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
                String name = cfg.getString("name");
                String spawn = cfg.getString("spawn");
                String builder = cfg.getString("builder");
                String worldName = cfg.getString("worldName");
                // The spawn is stored as a string and turned back into a Location by the plugin's
                // converter.
                maps.add(new Map(name, builder, worldName,
                        KitPvP.getInstance().stringToLoc(spawn)));
            }
        }
    }

    public static Map getRandomMap() {
        // Returns some map whose used flag is false; findAny makes no promise of randomness, and
        // if every map is used, get() throws NoSuchElementException.
        return maps.stream().filter(Predicate.not(Map::isUsed)).findAny().get();
    }

    public static List<Map> getMaps() {
        return maps;
    }

    /**
     * Returns false if the file already exists or saving fails. Only name and builder are written;
     * spawn and world come from setSpawn. The new map gets its own arena at once.
     */
    public static boolean createMap(String name, String builder) {
        File file = new File(path + name + ".yml");
        if (file.exists()) {
            return false;
        }
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set("name", name);
        cfg.set("builder", builder);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        maps.add(new Map(name, builder, null, null));
        // The new id is one above the highest existing id, or 0 when there are none; with ids 0,
        // 1, 2 it is 3. The new arena claims whichever unused map getRandomMap returns.
        FreeForAllManager.getArenas().add(new FreeForAllArena(FreeForAllManager.getArenas().stream().mapToInt(FreeForAllArena::getId).max().orElse(-1) + 1));
        return true;
    }

    public static boolean deleteMap(String name) {
        Map map = getMap(name);
        if (map == null) {
            return false;
        }
        // A used map belongs to an arena, which is taken out of the registry first and then
        // emptied of players.
        if (map.isUsed()) {
            // Map is used in FFA
            FreeForAllArena arena = FreeForAllManager.getArena(map.getName());
            if (arena == null) {
                // dont happen but also possible
                return false;
            }
            FreeForAllManager.removeArena(arena);
            // leave() removes the player from the list, so iterate over a copy
            for (Player player : new ArrayList<>(arena.getPlayers())) {
                arena.leave(player);
            }
        }
        // The map leaves memory even when its file is missing, and in that case false is returned.
        maps.remove(map);
        File file = new File(path + map.getName() + ".yml");
        if (!file.exists()) {
            return false;
        }
        return file.delete();
    }

    public static boolean setSpawn(String name, Location loc) {
        // The file path uses the name exactly as given, while the in-memory lookup below ignores
        // case.
        File file = new File(path + name + ".yml");
        if (!file.exists()) {
            return false;
        }
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set("spawn", KitPvP.getInstance().locToString(loc));
        // The world name is stored under its own key, apart from the spawn string.
        cfg.set("worldName", loc.getWorld().getName());
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        Map map = getMap(name);
        if (map != null) {
            map.setSpawn(loc);
        }
        return true;
    }

    public static Map getMap(String name) {
        for (Map map : maps) {
            // Case-insensitive, so "Desert" and "desert" find the same map.
            if (map.getName().equalsIgnoreCase(name)) {
                return map;
            }
        }
        return null;
    }

}
