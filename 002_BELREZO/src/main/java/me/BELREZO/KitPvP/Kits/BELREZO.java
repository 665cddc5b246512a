/*
 * Equips a player with a kit: a diamond sword, eighteen potions built through Item, full iron
 * armor and a long strength effect, then plays a level-up sound. The final updateInventory call
 * sends the changed contents to the client.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.Methods.Item;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BELREZO {

	public static void giveInventory(Player p)
	{
		// addItem puts the sword in the first free slot, slot 0 on an empty inventory, before
		// setItem overwrites hotbar slots 1 to 8.
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		Item s = new Item(Material.POTION);
		s.setData(8229);
		p.getInventory().addItem(new ItemStack[]{sword});
		p.getInventory().setItem(1, s.getItem());
		p.getInventory().setItem(2, s.getItem());
		p.getInventory().setItem(3, s.getItem());
		p.getInventory().setItem(4, s.getItem());
		p.getInventory().setItem(5, s.getItem());
		p.getInventory().setItem(6, s.getItem());
		p.getInventory().setItem(7, s.getItem());
		p.getInventory().setItem(8, s.getItem());
		// These nine addItem calls fill whatever slots are still free after the hotbar; any potion
		// that finds no room is not placed.
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.getInventory().addItem(new ItemStack[]{s.getItem()});
		p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		p.getInventory().setChestplate(chestplate);
		ItemStack leggins = new ItemStack(Material.IRON_LEGGINGS);
		p.getInventory().setLeggings(leggins);
		ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		p.getInventory().setHelmet(helmet);
		ItemStack boots = new ItemStack(Material.IRON_BOOTS);
		p.getInventory().setBoots(boots);
		// Duration is in ticks: 199980 at 20 per second is 9999 seconds, and amplifier 1 is level
		// II.
		PotionEffect effect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 199980, 1);
		p.addPotionEffect(effect);
		p.updateInventory();
	}
}
