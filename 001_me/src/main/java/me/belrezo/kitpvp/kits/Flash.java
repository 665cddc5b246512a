/*
 * Gives a leather-armour kit with an iron sword, and keeps a Speed effect on its players while
 * they sprint.
 */
package me.belrezo.kitpvp.kits;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Flash implements Kit, Listener {
	
	
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		// Only players whose current kit is this one are affected by the move handler.
		if (!KitManager.isKit(this, e.getPlayer())) return;
		if (e.getPlayer().isSprinting()) {
		// Speed II for 40 ticks is renewed on each move while sprinting, so it lasts about two
		// seconds after the player stops sprinting.
		PotionEffect effect = new PotionEffect(PotionEffectType.SPEED, 40, 1);
		e.getPlayer().addPotionEffect(effect);
		}
	}
		@Override
		public void getItems(Player p) {
			ItemStack sword = new ItemStack(Material.IRON_SWORD);
			// The sword goes into the first free slot, while the armour goes into the fixed armour
			// slots.
			p.getInventory().addItem(new ItemStack[] {sword});
			ItemStack	chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
			p.getInventory().setChestplate(chestplate);
			ItemStack	leggins = new ItemStack(Material.LEATHER_LEGGINGS);
			p.getInventory().setLeggings(leggins);
			ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
			p.getInventory().setHelmet(helmet);
			ItemStack	boots = new ItemStack(Material.LEATHER_BOOTS);
			p.getInventory().setBoots(boots);
			p.updateInventory();
		}
	@Override
	public String getName(){
		return "Flash";
	}
	@Override
	public int getPrice(){
		return 3500;
	}
	@Override
	public Material getItem(){
		return Material.NETHER_STAR;
	}
	@Override
		public List<String> getDescription() {
			return Arrays.asList("You are faster than each other");
	}

}
