/*
 * Defines a Warrior kit that equips a player with iron and chainmail armour and a stone sword,
 * then plays a level-up sound.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.api.kit.Kit;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Warrior extends Kit {

	public Warrior(String name, List<String> description, int price, Material item) {
		// Every Warrior passes the fixed value 12 as the first constructor argument.
		super(12, name, description, price, item);
	}
	
	/**
	 * Armour setters replace whatever the slots held, while the sword goes through addItem into a
	 * free inventory slot.
	 */
	@Override
	public void getItems(Player p) {
        ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
        p.getInventory().setChestplate(chestplate);
        ItemStack leggins = new ItemStack(Material.CHAINMAIL_LEGGINGS);
        p.getInventory().setLeggings(leggins);
        ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
        p.getInventory().setHelmet(helmet);
        ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
        p.getInventory().setBoots(boots);
        ItemStack sword = new ItemStack(Material.STONE_SWORD);
        p.getInventory().addItem(sword);
        // Volume 3 and pitch 2.
        p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
        // Resends the inventory to the client after the changes.
        p.updateInventory();
	}
}
