/*
 * Stops players whose name is in the plug-in's kitpvp collection from placing any block other than
 * TNT, leaving other players unaffected; the constructor registers the listener itself, so
 * constructing it activates it.
 */
package me.BELREZO.KitPvP.listener;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Registered when Settings.BlockPlace is true: players in KitPvP may place TNT only.
 */
public class BlockPlaceEvent_Listener implements Listener {

	private KitPvP plugin;

	public BlockPlaceEvent_Listener(KitPvP Main) {
		this.plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())) {
			if (e.getBlock().getType() != Material.TNT) {
				e.setCancelled(true);
			}
		}
	}
}
