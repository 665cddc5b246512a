/*
 * Gives a diamond and gold armor kit with a stone sword and lasting slowness, and, as a listener
 * registered in the constructor, caps melee damage to players in the plugin's tank collection
 * while they sneak. Sneaking also reapplies weakness on every move event for those players.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Tank implements Listener {

	private KitPvP plugin;

	public Tank(KitPvP Main)
	{
		plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, Main);
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			Player target = (Player) e.getEntity();
			if(plugin.tank.contains(target.getName()))
				if(target.isSneaking()) 
				{
					// Only direct entity attacks are capped; falls, fire and other causes keep
					// their full damage.
					if(!(e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)))
						return;
					double damage = e.getDamage();
					// Any hit above 1.5 becomes 1, so 7.0 turns into 1 while 1.2 stays 1.2.
					if(damage > 1.5)
						damage = 1;
					e.setDamage(damage);
				}
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(plugin.tank.contains(p.getName()))
			if(p.isSneaking())
			{
				// 80 ticks is 4 seconds at amplifier 2, level III, re-added on every move while
				// the player sneaks.
				PotionEffect effect1 = new PotionEffect(PotionEffectType.WEAKNESS, 80, 2);
				p.addPotionEffect(effect1);
			}
	}

	public static void giveInventory(Player p)
	{
		ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemStack helmet = new ItemStack(Material.GOLD_HELMET);
		ItemStack leggings = new ItemStack(Material.GOLD_LEGGINGS);
		p.getInventory().setLeggings(leggings);
		ItemStack boots = new ItemStack(Material.GOLD_BOOTS);
		p.getInventory().setBoots(boots);
		p.getInventory().setChestplate(chestplate);
		p.getInventory().setHelmet(helmet);
		ItemStack sword = new ItemStack(Material.STONE_SWORD);
		p.getInventory().addItem(new ItemStack[]{sword});
		PotionEffect effect = new PotionEffect(PotionEffectType.SLOW, 199980, 0);
		p.addPotionEffect(effect);
	}
}
