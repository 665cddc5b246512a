/*
 * Gives a player on the plugin's hunter list a Strength effect each time they damage another
 * player. The constructor registers the listener itself, so making an instance is all the wiring
 * needed.
 */
package me.BELREZO.KitPvP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitHunter implements Listener{
	private KitPvP plugin;
	  public KitHunter(KitPvP Main)
	  {
	    this.plugin = Main;
	    Main.getServer().getPluginManager().registerEvents(this, Main);
	  }
	  
	  @EventHandler
	  public void onEntityDamageByEntity(EntityDamageByEntityEvent e){
	    if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof Player))
	    {
	      Player damager = (Player)e.getDamager();	 
	      // 100 ticks is five seconds at 20 ticks per second, and amplifier 1 means level II.
	      PotionEffect effect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 1); 
	      if (plugin.hunter.contains(damager.getName())){ 
	    	  damager.addPotionEffect(effect);
	      }
	      
	    }
}
}
