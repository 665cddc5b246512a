/*
 * Keeps every arena in a list and maps each fighting player to the arena they are in. loadArenas
 * reads each file in the Arenas data folder, createArena and saveArena write files holding an ID
 * and a two-entry spawns list, and removeArena deletes one. An arena without spawns stays NOTREADY
 * until saveArena gives it spawns and FREE. getFreeArena picks a random FREE arena, and the player
 * map is filled and emptied by Arena through addPlayer and removePlayer.
 */
package me.belrezo.kitpvp.arena;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.version.material.MaterialUtil;
import me.belrezo.kitpvp.version.wool.WoolHandler;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArenaManager {

    private static final KitPvP plugin = KitPvP.getInstance();
    private static final List<Arena> arenas = new ArrayList<>();
    /**
     * A player maps to at most one arena; addPlayer replaces any earlier entry.
     */
    private static final HashMap<Player, Arena> players = new HashMap<>();
    private static final Random RANDOM = new Random();

    public static void loadArenas() {
        File folder = new File(plugin.getDataFolder() + "//Arenas//");
        if (!folder.exists()) folder.mkdirs();

        // listFiles returns null when the path is not a readable directory, and requireNonNull
        // then throws. Every file in the folder is read as YAML, whatever its extension.
        for (File f : Objects.requireNonNull(folder.listFiles())) {
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
            List<String> spawns = cfg.getStringList("spawns");

            // Bukkit's getStringList gives an empty list for a missing key. Only the first two
            // entries are read, so a spawns list must hold at least two.
            if (spawns == null || spawns.isEmpty())
                arenas.add(new Arena(cfg.getInt("ID"), null));
            else
                arenas.add(new Arena(cfg.getInt("ID"), Arrays.asList(plugin.stringToLoc(spawns.get(0)), plugin.stringToLoc(spawns.get(1)))));

        }
        System.out.println("[" + plugin.getDescription().getName() + "] Loaded " + arenas.size() + " arenas.");
    }

    public static void createArena(Player p) {
        int id;

        // The new id is one more than the highest loaded one, so it never takes a live arena's id.
        id = arenas.stream().mapToInt(Arena::getId).max().orElse(-1) + 1;
        arenas.add(new Arena(id, null));

        File f = new File(plugin.getDataFolder() + "//Arenas//" + id + ".yml");
        // Loading a file that does not exist yet gives an empty configuration, which is then saved
        // with the ID.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);

        cfg.set("ID", id);
        try {
            // The arena is already in memory even if saving fails; the creator gets the message
            // only when the save succeeds.
            cfg.save(f);

            p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("arenacreated").replace("%id%", String.valueOf(id)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For a known id, writes both spawns to the file, puts them in memory and marks the arena
     * FREE. An unknown id only gets the arenanotexist message.
     */
    public static void saveArena(Player player, int arenaId, Location pos1, Location pos2) {
        Arena arena = getArena(arenaId);
        if (arena != null) {
            File f = new File(plugin.getDataFolder() + "//Arenas//" + arenaId + ".yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
            // Spawns are stored with locToString, and loadArenas turns them back with stringToLoc.
            cfg.set("spawns", Arrays.asList(plugin.locToString(pos1), plugin.locToString(pos2)));
            try {
                cfg.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
            arena.setSpawns(Arrays.asList(pos1, pos2));
            arena.setState(ArenaState.FREE);
            player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("savearena").replace("%id%", String.valueOf(arenaId)));
        } else {
            player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("arenanotexist").replace("%id%", String.valueOf(arenaId)));
        }
    }

    /**
     * Does nothing for an unknown id. The result of File.delete is not checked, and entries for
     * the arena in the player map are left in place.
     */
    public static void removeArena(Integer id) {
        Arena a = getArena(id);
        if(a != null) {
            arenas.remove(a);
            File f = new File(plugin.getDataFolder() + "//Arenas//" + id + ".yml");
            f.delete();
        }
    }

    public static Arena getArena(int arenaID) {

        for (Arena arena : arenas) {
            if (arena.getId() == arenaID)
                return arena;
        }

        return null;
    }

    public static Arena getArena(Player p) {

        if (players.containsKey(p)) {
            return players.get(p);
        }

        return null;
    }

    /**
     * Example sizes: 7 arenas give 8/9=0, so 9 slots; 8 arenas give 9/9=1, so 18 slots. The size
     * always exceeds the arena count. Up to 43 arenas fit the 45-slot limit; at 44, (45/9)*9+9=54
     * and the list goes to chat instead.
     */
    public static void checkArenas(Player player) {
        if (arenas.size() == 0) return;

        // Inventory size as a multiple of 9
        int size = ((arenas.size() + 1) / 9);
        size = size * 9 + 9;

        if (size > 45) {
            for (Arena arena : arenas) {
                player.sendMessage("#" + arena.getId() + " " + arena.getState().getName());
            }
        } else {

            Inventory inventory = Bukkit.createInventory(null, size, "§aArenas");

            for (int i = 0; i < arenas.size(); i++) {
                Arena arena = arenas.get(i);
                // The slot is the arena's place in the list, the display name its id. FREE shows lime
                // wool; RUNNING and COUNTDOWN show red. Other states leave the slot empty.
                if (arena.getState() == ArenaState.FREE) {
                    ItemStack green = WoolHandler.getWool(DyeColor.LIME);
                    ItemMeta itemMeta = green.getItemMeta();
                    itemMeta.setDisplayName(Integer.toString(arena.getId()));
                    itemMeta.setLore(Collections.singletonList("§7Free."));
                    green.setItemMeta(itemMeta);
                    inventory.setItem(i, green);
                } else {
                    if (arena.getState() == ArenaState.RUNNING || arena.getState() == ArenaState.COUNTDOWN) {
                        ItemStack red = WoolHandler.getWool(DyeColor.RED);
                        ItemMeta itemMeta = red.getItemMeta();
                        itemMeta.setDisplayName(Integer.toString(arena.getId()));
                        itemMeta.setLore(Collections.singletonList("§cRunning."));
                        red.setItemMeta(itemMeta);
                        inventory.setItem(i, red);
                    }
                }
            }

            player.openInventory(inventory);
        }
    }

    /**
     * p sees the menu and c is the challenger whose name and current kit are shown in the middle.
     */
    public static void openChallengeMenu(Player p, Player c) {

        /*
        Menu background
        Accept: Green (Slot 2)
        Challenger Name (Type: NameTag) + Kit (Slot 4)
        Deny: Red (Slot 6)
        */

        Inventory inv = Bukkit.createInventory(null, 9, "§eChallenge");

        // Create the wools
        ItemStack green = WoolHandler.getWool(DyeColor.LIME);
        ItemMeta greenMeta = green.getItemMeta();
        greenMeta.setDisplayName("§aAccept");
        green.setItemMeta(greenMeta);

        ItemStack red = WoolHandler.getWool(DyeColor.RED);
        ItemMeta redMeta = red.getItemMeta();
        redMeta.setDisplayName("§cDeny");
        red.setItemMeta(redMeta);

        Item nameTag = new Item(Material.NAME_TAG);
        nameTag.setName("§e" + c.getName());
        nameTag.addLore("");

        Kit k = KitManager.getKit(c);
        nameTag.addLore("§eKit: §7" + KitManager.getKitName(k));

        ItemStack glass = MaterialUtil.BLACK_STAINED_GLASS_PANE.getItemStack();
        ItemMeta itemMeta = glass.getItemMeta();
        itemMeta.setDisplayName(" ");
        glass.setItemMeta(itemMeta);

        // Glass fills every slot first so that slots 2, 4 and 6 then overwrite it with Accept, the
        // name tag and Deny.
        for (int i = 0; i < inv.getSize(); i++) {
            inv.setItem(i, glass);
        }
        inv.setItem(2, green);
        inv.setItem(4, nameTag.getItem());
        inv.setItem(6, red);
        p.openInventory(inv);
    }

    /**
     * Collects the FREE arenas and returns one of them, each equally likely, or null when none is
     * FREE.
     */
    public static Arena getFreeArena() {
        List<Arena> freeArenas = new ArrayList<>();

        for (Arena arena : arenas) {
            if (arena.getState() == ArenaState.FREE)
                freeArenas.add(arena);
        }

        if(freeArenas.size() != 0)
            return freeArenas.get(RANDOM.nextInt(freeArenas.size()));

        return null;
    }

    /**
     * Returns the live list, so changes made by a caller affect every lookup here.
     */
    public static List<Arena> getArenas() {
        return arenas;
    }

    public static boolean isIn1vs1(Player player) {
        return players.containsKey(player);
    }

    public static void addPlayer(Player player, Arena arena) {
        players.put(player, arena);
    }

    public static void removePlayer(Player player) {
        players.remove(player);
    }
}
