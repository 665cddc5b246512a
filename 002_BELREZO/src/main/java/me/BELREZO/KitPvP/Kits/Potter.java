/*
 * Gives a player a wooden sword, eight potions made through Item in hotbar slots 1 to 8, and full
 * leather armor, plays a level-up sound and sends the inventory to the client.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.Methods.Item;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Potter {

	public static void giveInventory(Player p)
	{
		ItemStack sword = new ItemStack(Material.WOOD_SWORD);
		Item s = new Item(Material.POTION);
		s.setData(16421);
		// addItem takes the first free slot, slot 0 on an empty inventory, while the setItem calls
		// below overwrite slots 1 to 8 whatever they held.
		p.getInventory().addItem(new ItemStack[]{sword});
		p.getInventory().setItem(1, s.getItem());
		p.getInventory().setItem(2, s.getItem());
		p.getInventory().setItem(3, s.getItem());
		p.getInventory().setItem(4, s.getItem());
		p.getInventory().setItem(5, s.getItem());
		p.getInventory().setItem(6, s.getItem());
		p.getInventory().setItem(7, s.getItem());
		p.getInventory().setItem(8, s.getItem());
		p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
		// ARMOR
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		p.getInventory().setChestplate(chestplate);
		ItemStack leggins = new ItemStack(Material.LEATHER_LEGGINGS);
		p.getInventory().setLeggings(leggins);
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		p.getInventory().setHelmet(helmet);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		p.getInventory().setBoots(boots);
		p.updateInventory();
	}
}
