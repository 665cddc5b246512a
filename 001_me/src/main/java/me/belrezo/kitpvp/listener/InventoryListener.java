/*
 * Handles clicks in the plugin's menus, telling the kits, free-for-all and challenge inventories
 * apart by their title. A click by a player who isn't loaded is ignored. Lobby clicks are
 * cancelled first, and an item without meta or a display name ends the handling. A kit click
 * selects a kit, a free-for-all click joins an arena by its name, and a challenge click accepts or
 * declines a fight.
 */
package me.belrezo.kitpvp.listener;

import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.ffa.FreeForAllManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.manager.ScoreboardManager;
import me.belrezo.kitpvp.player.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("unused")
public class InventoryListener extends KitPvPListener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        if(!PlayerManager.isPlayerLoaded(player)) return;

        // This runs before the item checks, so lobby players can't move items even in slots that
        // are empty or unnamed.
        if(PlayerManager.isPlayerInLobby(player)) event.setCancelled(true);

        if (event.getCurrentItem() == null) {
            return;
        } else if (event.getCurrentItem().getItemMeta() == null) {
            return;
        } else if (event.getCurrentItem().getItemMeta().getDisplayName() == null) {
            return;
        }

        if(event.getView().getTitle().equalsIgnoreCase("§eKits")) {
            event.setCancelled(true);
            // The name tag in the kits menu only decorates it, so clicking it does nothing.
            if(event.getCurrentItem().getType() == Material.NAME_TAG) return;
            // Colour codes are stripped so the display name matches the kit's registered name.
            Kit kit = KitManager.getKit(ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName()));
            if(kit == null) return;
            KitManager.selectKit(player, kit, true, true);
            ScoreboardManager.updateScoreboard(player);
            player.closeInventory();
        } else if (event.getView().getTitle().equalsIgnoreCase("§7FreeForAll")) {
            ItemMeta meta = event.getCurrentItem().getItemMeta();
            // Only items with lore are treated as arena entries, and the stripped display name is
            // the arena's name.
            if(meta.getLore() != null) {
                String name = ChatColor.stripColor(meta.getDisplayName());
                // A player already in a free-for-all arena can't join a second one.
                if(FreeForAllManager.getArena(player) == null && FreeForAllManager.getArena(name) != null) {
                    FreeForAllManager.joinArena(FreeForAllManager.getArena(name), player);
                }
            }
            event.setCancelled(true);
        } else if (event.getView().getTitle().equals("§eChallenge")) {
            // Outside the lobby this menu is left uncancelled and does nothing.
            if(!PlayerManager.isPlayerInLobby(player)) return;
            event.setCancelled(true);
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAccept")) {
                // Slot 4 of the challenge menu holds an item named after the challenger, and that
                // name is used to find the player online.
                String s = ChatColor.stripColor(event.getInventory().getItem(4).getItemMeta().getDisplayName());

                Player challenger = Bukkit.getServer().getPlayer(s);

                if (challenger == null) {
                    player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("playerisnotinlobby"));
                    player.closeInventory();
                } else {

                    if (PlayerManager.isPlayerInLobby(challenger)) {

                        if (ArenaManager.getArenas().size() == 0) {
                            player.sendMessage(ChatManager.getPrefix() + "§cNo 1vs1 arena found!");
                            return;
                        }

                        // When every arena is busy, getFreeArena returns null and nothing happens,
                        // so the menu stays open.
                        Arena a = ArenaManager.getFreeArena();
                        if (a != null) {
                            // The challenger is passed first and the accepting player second.
                            a.startFight(challenger, player);
                            player.closeInventory();
                        }

                    } else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("playerisnotinlobby"));
                        player.closeInventory();
                    }

                }
            }
            if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cDeny")) {
                player.closeInventory();
            }
        }
    }
}
