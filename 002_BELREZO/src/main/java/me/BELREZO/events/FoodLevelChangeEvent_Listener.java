/*
 * For players in the kitpvp list, keeps food full and makes them leave the kit game when they
 * disconnect. The listener registers itself when constructed.
 */
package me.BELREZO.events;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FoodLevelChangeEvent_Listener implements Listener{
	private KitPvP plugin;

	public FoodLevelChangeEvent_Listener(KitPvP Main)	
	{
		plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	 @EventHandler
	    public void onFoodChange(FoodLevelChangeEvent e) {
		 final Player p = (Player) e.getEntity();
		if(plugin.kitpvp.contains(p.getName())){	
			// Cancelling keeps the food level from changing, so these players never get hungry.
			e.setFoodLevel(20);
			e.setCancelled(true);
		}
		else e.setCancelled(false);
		
		 }
	 /**
	  * For other players, cancelled is set to false, which undoes a cancel from any listener that
	  * ran earlier.
	  */
	 @EventHandler
	    public void onQuit(PlayerQuitEvent e) {
		 final Player p = e.getPlayer();
		if(plugin.kitpvp.contains(p.getName())){	
			// Runs the command as the leaving player while the quit event is still being handled.
			p.performCommand("kit leave");
		}
		
		
		 }
}
