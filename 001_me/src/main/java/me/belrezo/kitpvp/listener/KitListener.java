/*
 * Handles two kinds of player input, but only for players whose names are in the plugin's kitpvp
 * set. The first is a right-click with a named item: the one named KITS opens the kit menu through
 * KitManager, and the one named EXIT calls Game.leave. The second is a click inside the kit menu.
 * There, a kit item is bought when the player lacks it and selected otherwise. Then the scoreboard
 * is refreshed, lobby items are given again and the menu is closed.
 */
package me.Belrezo.KitPvP.Listener;

import me.Belrezo.KitPvP.KitPvP;
import me.Belrezo.KitPvP.Kits.Kit;
import me.Belrezo.KitPvP.Kits.KitManager;
import me.Belrezo.KitPvP.Manager.Game;
import me.Belrezo.KitPvP.Manager.PlayerManager;
import me.Belrezo.KitPvP.Manager.ScoreboardManager;
import me.Belrezo.KitPvP.Utils.Item;
import me.Belrezo.KitPvP.Utils.Points;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class KitListener implements Listener {
	
	private KitPvP plugin = KitPvP.getInstance();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		
		// These three guards stop on items with no meta or no display name, so the name
		// comparisons further down never run on null.
		if (e.getItem() == null) {
			return;
		}
		
		if (e.getItem().getItemMeta() == null) {
			return;
		}
		
		if (e.getItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		
		// Only listed players go on, and only for right-clicks on air or on a block; left-clicks
		// and physical actions are ignored.
		if (plugin.kitpvp.contains(p.getName()) && (e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			
			if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§l§bKITS")) {
				
				KitManager.openInv(p);
				
			}
			
			if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§l§cEXIT")) {
				
				Game.leave(p);
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		// Every click in this menu is cancelled first, so no item can be moved out of it, whatever
		// branch follows.
		if (e.getInventory().getName().equalsIgnoreCase("§b§lKITS") && plugin.kitpvp.contains(p.getName())) {
			
			e.setCancelled(true);
			
			if (e.getCurrentItem() == null) {
				return;
			}
			
			if (e.getCurrentItem().getItemMeta() == null) {
				return;
			}
			
			// The clicked item's display name is used as the key to look up the kit.
			String kitName = e.getCurrentItem().getItemMeta().getDisplayName();
			
			Item points = new Item(Material.NAME_TAG);
			points.setName(" - §a" + Points.getPoints(p) + " §r- ");
			
			if (e.getCurrentItem().isSimilar(points.getItem())) {
				e.setCancelled(true);
			}
			
			if (e.getCurrentItem().isSimilar(points.getItem())) {
				e.setCancelled(true);
			}
			
			// When no kit is found for the name, the method returns here and the click stays
			// cancelled.
			Kit kit = KitManager.getKit(kitName);
			
			if (kit == null) {
				return;
			}
			
			if (!KitManager.hasKit(p, kit)) {
				KitManager.buy(p, kit);
			} else {
				KitManager.setKit(p, kit);
			}
			
			ScoreboardManager.updateScoreboard(p);
			PlayerManager.giveLobbyItems(p);
			
			e.setCancelled(true);
			p.closeInventory();
			
		}
		
	}

}
