package me.belrezo.kitpvp.kits;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Kit that poisons whoever its holder hits.
 */
public class Skorpion implements Kit, Listener {
	
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e){
		if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)) return;
		Player damager = (Player) e.getDamager();
		Player target = (Player) e.getEntity();
		if (KitManager.isKit(this, damager)) {
			// Poison II (amplifier 1) for 40 ticks (2 seconds), reapplied on every hit.
			PotionEffect effect = new PotionEffect(PotionEffectType.POISON, 40, 1);
			target.addPotionEffect(effect);
		}
	}
	@Override
		public void getItems(Player p) {
			ItemStack chestplate = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
			p.getInventory().setChestplate(chestplate);	
			ItemStack leggins = new ItemStack(Material.CHAINMAIL_LEGGINGS);
			p.getInventory().setLeggings(leggins);	
			ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
			p.getInventory().setHelmet(helmet);	
			ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
			p.getInventory().setBoots(boots);	
			ItemStack sword = new ItemStack(Material.STONE_SWORD);
			p.getInventory().addItem(new ItemStack[] {sword});	
			p.updateInventory();
		}
	@Override
		public String getName(){
			return "Scorpio";
		}
	@Override
		public int getPrice(){
			return 2500;
		}
	@Override
		public Material getItem(){
			return Material.POISONOUS_POTATO;
	}
	@Override
		public List<String> getDescription() {
			List<String> desc = Arrays.asList("When you hit an other player they get poison");
			return desc;
		}

}
