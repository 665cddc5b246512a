/*
 * Gives an iron chestplate, chainmail leggings, helmet and boots and a stone sword, plays a
 * level-up sound and sends the inventory to the client.
 */
package me.BELREZO.KitPvP.Kits;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Warrior {

	public static void giveInventory(Player p)
	{
		// ARMOR
		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		p.getInventory().setChestplate(chestplate);
		ItemStack leggins = new ItemStack(Material.CHAINMAIL_LEGGINGS);
		p.getInventory().setLeggings(leggins);
		ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
		p.getInventory().setHelmet(helmet);
		ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
		p.getInventory().setBoots(boots);
		// SWORD
		ItemStack sword = new ItemStack(Material.STONE_SWORD);
		// addItem takes the first free slot, so the sword lands in slot 0 only when that slot is
		// empty.
		p.getInventory().addItem(new ItemStack[]{sword});
		p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
		p.updateInventory();
	}
}
