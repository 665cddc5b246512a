package me.BELREZO.KitPvP.listener;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Registered when Settings.BungeeCord is true: every player joins KitPvP on connect (and
 * "kit leave" kicks them back to the proxy).
 */
public class Bungeecord_Listener implements Listener {

	private KitPvP plugin;

	public Bungeecord_Listener(KitPvP Main) {
		this.plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		p.performCommand("kit join");
		e.setJoinMessage(null);
	}
}
