/*
 * Equips a leather-armour kit with a stone sword and a Magma Cream named Shield, and changes
 * player-versus-player damage when either side holds that Shield. The damage handler looks only at
 * whether players are in the shared kitpvp collection and what they hold, not at which kit they
 * chose.
 */
package me.belrezo.kitpvp.kits;

import java.util.Arrays;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class CaptainAmerika implements Kit, Listener {
	@Override
	public void getItems(Player p) {
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		p.getInventory().setChestplate(chestplate);
		ItemStack leggins = new ItemStack(Material.LEATHER_LEGGINGS);
		p.getInventory().setLeggings(leggins);
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
		p.getInventory().setHelmet(helmet);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		p.getInventory().setBoots(boots);
		ItemStack sword = new ItemStack(Material.STONE_SWORD);
		p.getInventory().addItem(new ItemStack[] {sword});
		Item i = new Item(Material.MAGMA_CREAM);
		i.setName("Shield");
		// Slot 4 of the hotbar. The damage handler builds the same named Magma Cream again and
		// matches it with isSimilar, so type and name must stay the same in both places.
		p.getInventory().setItem(4, i.getItem());
		p.updateInventory();
	}
	
	@Override
	public String getName(){
		return "CaptainAmerica";
	}
	@Override
	public int getPrice(){
		return 7250;
	}
	@Override
	public Material getItem(){
		return Material.MAGMA_CREAM;
	}
	@Override
	public List<String> getDescription() {
		return Arrays.asList("You get a Shield. If you hold the Shield in you hand", "you get only 0.25 hearts damage, but cant deal damage");
	}
	
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){
		if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)) return;
		Player target = (Player) e.getEntity();
		Player damager = (Player) e.getDamager();
		// A victim holding the Shield takes 0.5 health points, a quarter heart, however strong the
		// hit was.
		if (KitPvP.getInstance().kitpvp.contains(target)) {
			Item i = new Item(Material.MAGMA_CREAM);
			i.setName("Shield");
			if (target.getItemInHand().isSimilar(i.getItem())) {
				e.setDamage(0.5);
			}
		} 
		// Checked after the victim, so when both players hold the Shield the 0 set here replaces
		// the 0.5.
		if (KitPvP.getInstance().kitpvp.contains(damager)) {
			Item i = new Item(Material.MAGMA_CREAM);
			i.setName("Shield");
			if (damager.getItemInHand().isSimilar(i.getItem())) {
				e.setDamage(0);
			}
		}
	}

}
