package me.BELREZO.KitPvP.Methods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Small ItemStack builder used by the menu, the selector and the kits.
 */
public class Item {

	private ItemStack item;

	public Item(Material material) {
		item = new ItemStack(material);
	}

	public void setName(String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
	}

	public void addLore(String line) {
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.hasLore() ? new ArrayList<String>(meta.getLore()) : new ArrayList<String>();
		lore.add(line);
		meta.setLore(lore);
		item.setItemMeta(meta);
	}

	public void setLore(String line) {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(line));
		item.setItemMeta(meta);
	}

	/**
	 * The 1.8 data value (colour, potion type) is the item's durability.
	 */
	public void setData(int data) {
		item.setDurability((short) data);
	}

	public ItemStack getItem() {
		return item.clone();
	}
}
