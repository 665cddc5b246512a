/*
 * Puts players who have chosen a kit into the FFA arena and lets them leave through a named lobby
 * item. joinFFA adds the player to the plugin's ffa set and ArenaManager.playersInFFA, teleports
 * them, and gives the kit plus a glowstone item. onClick watches right-clicks by ffa players for
 * that item and runs the kitpvp ffaleave command after a delay. The static plugin field is set
 * only by the constructor, so joinFFA needs an instance to exist first.
 */
package me.BELREZO.KitPvP.listener;

import me.BELREZO.KitPvP.Item;
import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Manager.ArenaManager;
import me.BELREZO.KitPvP.Manager.KitManager;
import me.BELREZO.KitPvP.Manager.Messages;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class FFA_Listener implements Listener {

	private static KitPvP plugin;

	public FFA_Listener(KitPvP Main) {
		plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public static void joinFFA(Player p) {
		// Without a selected kit the player is only told to pick one and nothing else changes.
		if (KitManager.getKit(p) == null) {
			p.sendMessage(Messages.Prefix() + Messages.msg("selectkit"));
		} else {
			plugin.ffa.add(p.getName());
			ArenaManager.arena_FFA.teleportFFA(p);
			ArenaManager.playersInFFA.put(p.getName(), ArenaManager.arena_FFA);
			plugin.lobby.remove(p.getName());
			KitManager.giveKit(p);
			Item l = new Item(Material.GLOWSTONE_DUST);
			l.setName("§cback to lobby");
			// Slot 8 is the last hotbar slot; onClick recognises the item only by this display
			// name, ignoring case.
			p.getInventory().setItem(8, l.getItem());
			p.updateInventory();
		}
	}

	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if(plugin.ffa.contains(p.getName())){
			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
				// Each step is null-checked because an item may lack meta or a display name.
				if(e.getItem() != null && e.getItem().getItemMeta() != null && e.getItem().getItemMeta().getDisplayName() != null && e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cback to lobby")){
					p.sendMessage(Messages.Prefix()+Messages.msg("wait"));
					// 60 ticks is about three seconds at the normal 20 ticks per second.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@Override
						public void run() {
						p.performCommand("kitpvp ffaleave");
						}
					}, 60L);
				}
			}
		}
	}
}
