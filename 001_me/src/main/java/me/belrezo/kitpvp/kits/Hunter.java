package me.Belrezo.KitPvP.Kits;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Hunter implements Kit, Listener {

	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e)
	{
		// Only direct player hits count; for a projectile hit the damager is the projectile, so it
		// never triggers this.
		if(!(e.getDamager() instanceof Player))
		{
			return;
		}
		Player p = (Player) e.getDamager();
		if(KitManager.isKit(this, p))
		{
			// 60 ticks is 3 seconds, and amplifier 0 is Strength I. Every qualifying hit applies
			// it again.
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

	@Override
	public String getName() {
		return "Hunter";
	}

	@Override
	public int getPrice() {
		return 0;
	}

	@Override
	public Material getItem() {
		return Material.WOOD_SWORD;
	}
	
	@Override
	public List<String> getDescription() {
		List<String> desc = Arrays.asList("When you damage other players, you get strenght 1 for 3 seconds");
		return desc;
	}

}
