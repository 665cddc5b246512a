/*
 * Gives Hunter players a strength boost whenever they hit another player; the listener registers
 * itself on construction.
 */
package me.BELREZO.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitHunter implements Listener {
	
	private KitPvP plugin;

	public KitHunter(KitPvP Main)
	{
		plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, Main);
	}
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e)
	{
		// Projectile hits do not count, since their damager is the projectile and not the player.
		if ( e.getEntity() instanceof Player && e.getDamager() instanceof Player){
		Player damager = (Player) e.getDamager();
		// 100 ticks is 5 seconds, and amplifier 2 gives Strength III; it is reapplied on every
		// qualifying hit.
		PotionEffect effect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 2);
		if(plugin.hunter.contains(damager.getName())){
		damager.addPotionEffect(effect);
		}
	}
	}
	
	}
