/*
 * Gives a wooden axe, eight mushroom soups in hotbar slots 1 to 8 and full leather armor, plays a
 * level-up sound and sends the inventory to the client; getPrice returns a fixed 1000.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.Methods.Item;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Soupmaster {

	public static void giveInventory(Player p)
	{
		ItemStack sword = new ItemStack(Material.WOOD_AXE);
		Item s = new Item(Material.MUSHROOM_SOUP);
		// addItem puts the axe in the first free slot, slot 0 on an empty inventory, before
		// setItem overwrites slots 1 to 8.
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

	/**
	 * The value is constant and nothing in this class reads it.
	 */
	public static int getPrice()
	{
		return 1000;
	}
}
