/*
 * Builds the admin setup menus and handles clicks in them. openSetup shows a nine-slot hub, and
 * onInventoryClick matches the clicked view's title and item display name to run a setup command,
 * open the Settings or Arenas menu, or toggle a setting. Because menus are found only by their
 * titles and button names, the strings used when building and when matching must stay identical.
 */
package me.belrezo.kitpvp.manager;

import java.util.Collections;
import java.util.List;

import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.api.setting.Setting;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.listener.KitPvPListener;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.version.dye.DyeHandler;
import me.belrezo.kitpvp.version.wool.WoolHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Setup extends KitPvPListener {

    /**
     * Buttons sit in slots 0, 2, 4, 6 and 8. Lobby wool is lime when a lobby is set and red when
     * not.
     */
    public static void openSetup(Player p) {
        Inventory inv = Bukkit.createInventory(null, 9, "§7Setup");

        Item arena = new Item(Material.MAP);
        Item settings = new Item(Material.NAME_TAG);
        Item close = new Item(Material.SLIME_BALL);

        ItemStack lobbyStack = LocationManager.getLobby() != null ? WoolHandler.getWool(DyeColor.LIME) : WoolHandler.getWool(DyeColor.RED);
        ItemMeta lobbyMeta = lobbyStack.getItemMeta();
        lobbyMeta.setDisplayName("§eLobby");
        lobbyStack.setItemMeta(lobbyMeta);
        inv.setItem(0, lobbyStack);

        // The hologram wool is yellow when a hologram location exists and lime when it does not.
        ItemStack holoStack = WoolHandler.getWool(LocationManager.getHologram() != null ? DyeColor.YELLOW : DyeColor.LIME);
        ItemMeta holoMeta = holoStack.getItemMeta();
        holoMeta.setDisplayName("§eHolo");
        holoStack.setItemMeta(holoMeta);
        inv.setItem(2, holoStack);

        arena.setName("§e1vs1 Arenas");
        settings.setName("§eSettings");
        close.setName("§cClose");

        inv.setItem(4, arena.getItem());
        inv.setItem(6, settings.getItem());
        inv.setItem(8, close.getItem());

        p.openInventory(inv);
    }

    public static void openSettings(Player p) {
        List<Setting> settings = KitPvPAPI.getSettings();
        // Adding one slot for the back button and then rounding to a row gives, for example, 3
        // settings → 4/9 = 0 → 9 slots, and 9 settings → 10/9 = 1 → 18 slots.
        int size = settings.size() + 1;
        int pageCount = size / 9;
        size = pageCount * 9;
        size += 9;

        Inventory inv = Bukkit.createInventory(null, size, "§7Settings");

        for (Setting setting : settings) {
            ItemStack itemStack = DyeHandler.getDye(setting.isEnabled() ? DyeColor.LIME : DyeColor.GRAY);
            ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName("§a" + setting.getName());
            itemStack.setItemMeta(itemMeta);
            // The meta is written a second time only when a description exists, so it can carry a
            // one-line lore.
            if (setting.getDescription() != null) {
                itemMeta.setLore(Collections.singletonList(setting.getDescription()));
                itemStack.setItemMeta(itemMeta);
            }
            inv.addItem(itemStack);
        }

        Item back = new Item(Material.SLIME_BALL);
        back.setName("§cBack");
        // The back button goes into the last slot, which the rounding above always leaves free.
        inv.setItem(size - 1, back.getItem());

        p.openInventory(inv);

    }

    /**
     * Uses the same row rounding as openSettings, and shows each arena as lime wool marked "Free"
     * or red wool marked "Running".
     */
    private static void openArenas(Player player) {
        int size = ArenaManager.getArenas().size() + 1;
        int pageCount = size / 9;
        size = pageCount * 9;
        size += 9;

        Inventory inventory = Bukkit.createInventory(null, size, "§7Arenas");

        ArenaManager.getArenas().forEach(arena -> {
            ItemStack itemStack = WoolHandler.getWool(arena.getState().isFree() ? DyeColor.LIME : DyeColor.RED);
            ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName("§7" + arena.getId());
            itemMeta.setLore(Collections.singletonList(arena.getState().isFree() ? "§7Free" : "§cRunning"));
            itemStack.setItemMeta(itemMeta);
            inventory.addItem(itemStack);
        });

        Item back = new Item(Material.SLIME_BALL);
        back.setName("§cBack");
        inventory.setItem(size - 1, back.getItem());

        player.openInventory(inventory);

    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // The cast assumes the clicker is always a Player.
        Player p = (Player)e.getWhoClicked();

        // Clicks on empty slots, on items without meta or name, or in views without a title are
        // ignored before any name matching.
        if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null || e.getView().getTitle() == null) {
            return;
        }

        // Setup buttons run the matching kitpvp command and then reopen the hub, so wool colours
        // show the new state.
        if(e.getView().getTitle().equalsIgnoreCase("§7Setup")) {
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eLobby")) {
                p.performCommand("kitpvp setlobby");
                openSetup(p);
            }

            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eFFA")) {
                p.performCommand("kitpvp ffasetspawn");
                openSetup(p);
            }

            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eHolo")) {
                p.performCommand("kitpvp setholo");
                openSetup(p);
            }

            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§e1vs1 Arenas")) {
                openArenas(p);
            }

            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eSettings")) {
                p.closeInventory();
                openSettings(p);
            }

            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cClose")) {
                p.closeInventory();
            }

            e.setCancelled(true);
        }

        if(e.getView().getTitle().equalsIgnoreCase("§7Settings")) {
            e.setCancelled(true);

            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cBack")) {
                p.closeInventory();
                openSetup(p);
                return;
            }

            // The colour codes are stripped from the display name to find the setting; for
            // example, "§aPvP" is looked up as "PvP". Its new state is saved under "settings.pvp".
            Setting setting = KitPvPAPI.getSetting(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
            if (setting != null) {
                setting.setEnabled(!setting.isEnabled());
                plugin.getConfig().set("settings." + setting.getName().toLowerCase(), setting.isEnabled());
                plugin.saveConfig();
            }
            // The menu is reopened after every click, so the dye colours show the toggled state.
            openSettings(p);
        }else if(e.getView().getTitle().equalsIgnoreCase("§7Arenas")) {
            e.setCancelled(true);

            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cBack")) {
                p.closeInventory();
                openSetup(p);
            }

        }
    }

}
