/*
 * Gives a player the Archer kit: an Infinity-enchanted bow and one arrow, followed by a level-up
 * sound and an inventory refresh.
 */
package me.BELREZO.KitPvP.Kits;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Archer {

	/**
	 * An Infinity bow and the one arrow it needs.
	 */
	public static void giveInventory(Player p)
	{
		// BOW
		ItemStack bow = new ItemStack(Material.BOW);
		// With Infinity the bow never uses up its arrow, so one arrow is enough.
		bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
		p.getInventory().addItem(new ItemStack[]{bow});
		// ARROW
		ItemStack arrow = new ItemStack(Material.ARROW);
		p.getInventory().addItem(new ItemStack[]{arrow});
		p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
		// Sends the added items to the client.
		p.updateInventory();
	}
}
