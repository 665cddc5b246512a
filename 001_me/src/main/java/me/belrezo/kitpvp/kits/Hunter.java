/*
 * Gives players of this kit a wooden sword, and a brief Strength effect each time they directly
 * damage an entity while KitManager reports them as using this kit.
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

public class Hunter extends Kit {

	public Hunter(String name, List<String> description, int price, Material item) {
		super(5, name, description, price, item);
		// Each constructed instance registers itself as a listener, so every instance handles
		// damage events separately.
		Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
	}

	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e)
	{
		// Projectile hits report the projectile as damager, so bow shots skip the bonus.
		if(!(e.getDamager() instanceof Player))
		{
			return;
		}
		Player p = (Player) e.getDamager();
		if(KitManager.isKit(this, p))
		{
			// 60 ticks is three seconds at 20 ticks per second; amplifier 0 means level I.
			PotionEffect effect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 60, 0);
			p.addPotionEffect(effect);
		}
	}
	
	@Override
	public void getItems(Player p) {
		ItemStack sword = new ItemStack(Material.WOOD_SWORD);
		p.getInventory().addItem(sword);
		p.updateInventory();
	}

}
