/*
 * Stops players in the kitpvp list from picking up items and lets everyone else pick them up.
 */
package me.BELREZO.events;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class ItemPickUp_Listener implements Listener{
	
	private KitPvP plugin;

	public ItemPickUp_Listener(KitPvP Main)	
	{
		plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e)
	{
		 Player p = e.getPlayer();
			if(plugin.kitpvp.contains(p.getName())){
		e.setCancelled(true);
		Item i = e.getItem();
		// Sets a 30-tick (1.5 s) pickup delay on the item, so the pickup event does not fire again
		// on every tick while the player stands on it.
		i.setPickupDelay(30);
		
			}else	 e.setCancelled(false);
		
	}

}
