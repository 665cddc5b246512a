/*
 * Builds a kit that hands out a stone sword and long-lasting Speed, and slows and weakens any
 * player struck in melee by a player using this kit. The constructor registers the instance as an
 * event listener, so its damage handler runs once the kit is created.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Police extends Kit {

	public Police(String name, List<String> description, int price, Material item) {
		super(7, name, description, price, item);
		Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
	}

	@Override
	public void getItems(Player p) {
		p.setHealthScale(16);
		ItemStack sword = new ItemStack(Material.STONE_SWORD);
		p.getInventory().addItem(sword);
							
		// 199980 ticks at 20 ticks per second is 9999 seconds; amplifier 0 means level I.
		PotionEffect effect1 = new PotionEffect(PotionEffectType.SPEED, 199980, 0);
		p.addPotionEffect(effect1);
	}

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e){
		if (e.getEntity() instanceof Player){
			// Only direct player hits pass here; an arrow's damager is the projectile.
			if(e.getDamager() instanceof Player){
				Player damager = (Player) e.getDamager();
				Player target = (Player) e.getEntity();
				
				// 40 ticks lasts two seconds.
				PotionEffect effect = new PotionEffect(PotionEffectType.SLOW, 40, 0);
				PotionEffect effect1 = new PotionEffect(PotionEffectType.WEAKNESS, 40, 0);
				
				// The event is not cancelled, so the hit's damage still applies.
				if(KitManager.isKit(this, damager)){
					target.addPotionEffect(effect1);
					target.addPotionEffect(effect);
				}
			}
		}
	}

}
