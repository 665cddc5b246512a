/*
 * Kit whose holder gives poison with each melee hit and wears a full chainmail set with a stone
 * sword; each instance listens for damage itself and checks the attacker's kit before acting.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Kit that poisons whoever its holder hits.
 */
public class Scorpio extends Kit {

	public Scorpio(String name, List<String> description, int price, Material item) {
		// The first argument is the kit id, the same way ApiTestPlugin passes 99 and looks the kit
		// up by it.
		super(9, name, description, price, item);
		// Each constructed instance is registered on its own, so creating two of them would run
		// the hook twice per hit.
		Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e){
		// Only a hit from one player on another passes: an arrow's damager is the projectile, so
		// ranged hits never poison.
		if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)) return;
		Player damager = (Player) e.getDamager();
		Player target = (Player) e.getEntity();
		// The attacker's kit decides, not the target's.
		if (KitManager.isKit(this, damager)) {
			// Poison II (amplifier 1) for 40 ticks (2 seconds), reapplied on every hit.
			PotionEffect effect = new PotionEffect(PotionEffectType.POISON, 40, 1);
			target.addPotionEffect(effect);
		}
	}
	@Override
		public void getItems(Player p) {
			// Armour goes straight into the slots, replacing whatever was worn.
			ItemStack chestplate = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
			p.getInventory().setChestplate(chestplate);	
			ItemStack leggins = new ItemStack(Material.CHAINMAIL_LEGGINGS);
			p.getInventory().setLeggings(leggins);	
			ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
			p.getInventory().setHelmet(helmet);	
			ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
			p.getInventory().setBoots(boots);	
			ItemStack sword = new ItemStack(Material.STONE_SWORD);
			// addItem puts the sword in the first free slot; when the inventory is full, the
			// leftover it returns is ignored and no sword is given.
			p.getInventory().addItem(new ItemStack[] {sword});	
			p.updateInventory();
		}

}
