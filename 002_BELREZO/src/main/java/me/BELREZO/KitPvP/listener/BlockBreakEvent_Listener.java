/*
 * Cancels any block break by a player whose name is in the plug-in's kitpvp collection and leaves
 * everyone else alone; the constructor registers the listener, so creating it is enough to
 * activate it.
 */
package me.BELREZO.KitPvP.listener;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Registered when Settings.BlockBreak is true: players in KitPvP cannot break blocks.
 */
public class BlockBreakEvent_Listener implements Listener {

	private KitPvP plugin;

	public BlockBreakEvent_Listener(KitPvP Main) {
		this.plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())) {
			e.setCancelled(true);
		}
	}
}
