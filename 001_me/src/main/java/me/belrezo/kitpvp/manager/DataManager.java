/*
 * Keeps per-player state in static maps. savePlayer snapshots inventory, armor, game mode,
 * location and level, and refreshPlayer restores and removes that snapshot, so savePlayer must run
 * first. Kit names are loaded from data.yml into memory with loadKits and extended with addKit.
 * saveKits writes them back and drops them from memory.
 */
package me.belrezo.kitpvp.manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DataManager {

    /**
     * All maps are keyed by the Player object, and entries stay until refreshPlayer or saveKits
     * removes them.
     */
    private static final HashMap<Player, ItemStack[]> oldItems = new HashMap<>();
    private static final HashMap<Player, ItemStack[]> oldArmor = new HashMap<>();
    private static final HashMap<Player, GameMode> oldGamemode = new HashMap<>();
    private static final HashMap<Player, Location> oldLocation = new HashMap<>();
    private static final HashMap<Player, Integer> oldLevel = new HashMap<>();
    private static final HashMap<Player, List<String>> kits = new HashMap<>();

    private static final File file = new File("plugins//uKitPvP//data.yml");
    private static final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public static void savePlayer(Player player) {
        oldItems.put(player, player.getInventory().getContents());
        oldArmor.put(player, player.getInventory().getArmorContents());
        oldGamemode.put(player, player.getGameMode());
        oldLocation.put(player, player.getLocation());
        oldLevel.put(player, player.getLevel());
    }

    public static void refreshPlayer(Player player) {
        // Each entry is removed as it is restored, so no snapshot is left behind once this
        // returns.
        player.getInventory().setContents(oldItems.remove(player));
        player.getInventory().setArmorContents(oldArmor.remove(player));
        player.setGameMode(oldGamemode.remove(player));
        player.teleport(oldLocation.remove(player));
        player.setLevel(oldLevel.remove(player));
    }

    public static List<String> getKits(Player player) {
        return kits.get(player);
    }

    public static void addKit(Player player, String kit) {
        // loadKits must have run for this player first, since the stored list is fetched from the
        // map and appended to.
        List<String> list = kits.get(player);
        list.add(kit);
        kits.put(player, list);
    }

    public static void loadKits(Player player) {
        List<String> list = cfg.getStringList("kits." + player.getUniqueId().toString());
        if(list == null) list = new ArrayList<>();
        kits.put(player, list);
    }
    public static void saveKits(Player player) {
        // Removes the player's list from memory while storing it under kits.<uuid>, then saves the
        // whole file.
        cfg.set("kits." + player.getUniqueId().toString(), kits.remove(player));
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
