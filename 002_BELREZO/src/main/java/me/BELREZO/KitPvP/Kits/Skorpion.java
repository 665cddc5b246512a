/*
 * Gives a chainmail kit with a stone sword and, as a listener, poisons any player hit by a player
 * whose name is in the plugin's skorpion collection. The constructor registers the listener, so an
 * instance must be built with the plugin for the poison to work, while giveInventory is static and
 * needs none.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Skorpion implements Listener {

	private KitPvP plugin;

	public Skorpion(KitPvP Main)
	{
		plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, Main);
	}

	public static void giveInventory(Player p)
	{
		// ARMOR
		ItemStack chestplate = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		p.getInventory().setChestplate(chestplate);
		ItemStack leggins = new ItemStack(Material.CHAINMAIL_LEGGINGS);
		p.getInventory().setLeggings(leggins);
		ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
		p.getInventory().setHelmet(helmet);
		ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
		p.getInventory().setBoots(boots);
		// SWORD
		ItemStack sword = new ItemStack(Material.STONE_SWORD);
		p.getInventory().addItem(new ItemStack[]{sword});
		p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
		p.updateInventory();
	}
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e)
	{
		// Only direct player-on-player hits pass, since both the victim and the damager must be
		// players.
		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player)
		{
			Player damager = (Player) e.getDamager();
			Player target = (Player) e.getEntity();
			if(plugin.skorpion.contains(damager.getName()))
			{
				// 30 ticks is 1.5 seconds of poison at amplifier 1, level II; the hit's own damage
				// is left unchanged.
				PotionEffect effect = new PotionEffect(PotionEffectType.POISON, 30, 1);
				target.addPotionEffect(effect);
			}
		}
	}
}
