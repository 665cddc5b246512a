/*
 * Static registry of all free-for-all arenas, looked up by player, id or map name. init creates
 * one arena per loaded map, so MapManager.init must run before it. joinArena links arena checks to
 * the actual join: it passes a callback whose success branch fires the join event, adds the player
 * to the arena list, equips the kit and teleports them to the map spawn. openFfaInventory builds a
 * selection menu from the same list.
 */
package me.belrezo.kitpvp.ffa;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.belrezo.kitpvp.api.events.FreeForAllJoinEvent;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.player.KitPvPLocation;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FreeForAllManager {

    private static final List<FreeForAllArena> ffaArenas = new ArrayList<>();

    public static void init() {
        // Ids run 0 to n-1 for n loaded maps, and each constructor claims one unused map.
        for (int id = 0; id < MapManager.getMaps().size(); id++) {
            ffaArenas.add(new FreeForAllArena(id));
        }
    }

    public static FreeForAllArena getArena(Player p) {
        for (FreeForAllArena arena : ffaArenas) {
            if (arena.getPlayers().contains(p)) {
                return arena;
            }
        }
        return null;
    }

    public static FreeForAllArena getArena(int id) {
        for (FreeForAllArena arena : ffaArenas) {
            if (arena.getId() == id) {
                return arena;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the arena's map name, unlike the case-insensitive
     * MapManager.getMap.
     */
    public static FreeForAllArena getArena(String name) {
        for (FreeForAllArena arena : ffaArenas) {
            if (Objects.equals(arena.getCurrentMap().getName(), name)) {
                return arena;
            }
        }
        return null;
    }

    public static boolean isInFFA(Player player) {
        return getArena(player) != null;
    }

    public static void openFfaInventory(Player p) {
        if (ffaArenas.size() == 0) {
            p.sendMessage(ChatManager.getPrefix() + "§cNo FFA Arena available!");
            return;
        }
        Inventory inv = Bukkit.createInventory(null, 9, "§7FreeForAll");
        // One Item is reused, and its name and lore are overwritten for each arena before getItem
        // is added.
        Item i = new Item(MaterialUtil.MAP.getMaterial());
        for (FreeForAllArena arena : ffaArenas) {
            if (arena.getCurrentMap() == null) {
                continue;
            }
            i.setName("§e" + arena.getCurrentMap().getName());
            // Lore shows occupancy; for example, 3 players in a 20-player arena reads "3/20
            // players".
            i.setLore(" ","§a" + arena.getPlayers().size() +  "§7/§a" + arena.getMaxPlayers() + " §7players");
            inv.addItem(i.getItem());
        }
        p.openInventory(inv);
    }

    public static boolean removeArena(FreeForAllArena arena) {
        return ffaArenas.remove(arena);
    }

    public static List<FreeForAllArena> getArenas() {
        return ffaArenas;
    }

    public static void joinArena(FreeForAllArena arena, Player player) {
        arena.join(player, new FreeForAllCallback() {

            @Override
        public void success() {
            Bukkit.getPluginManager().callEvent(new FreeForAllJoinEvent(player, arena));
            // The location and list are updated before the kit is given, and isInFFA turns true as
            // soon as the player is in the list.
            PlayerManager.getPlayer(player).setLocation(KitPvPLocation.FFA);
            arena.getPlayers().add(player);
            KitManager.giveKit(player);
            Item l = new Item(Material.GLOWSTONE_DUST);
            l.setName(ChatManager.msg("backTolobby"));
            // Slot 8 is the last hotbar slot; the dust carries the localized back-to-lobby label.
            player.getInventory().setItem(8, l.getItem());
            player.teleport(arena.getCurrentMap().getSpawn());
            player.updateInventory();
        }

        @Override
        public void fail(String message) {
            // A null message, sent when the player is already in the arena, produces no chat
            // output.
            if (message != null)
                player.sendMessage(ChatManager.getPrefix() + message);
        }
    });
}

}
