/*
 * Gives a wooden-sword kit with an Angry-Mode stick. On right-click it grants strong buffs and
 * green armour for five seconds, with a twenty-second cooldown. The cooldown is kept in the inHulk
 * list of player names. Two delayed tasks undo the change: one restores the armour at 100 ticks,
 * and the other clears the effects and the cooldown at 400 ticks.
 */
package me.belrezo.kitpvp.kits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.manager.Messages;
import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Hulk implements Kit, Listener {
	
	/**
	 * Names, not Player objects, of players whose Angry-Mode is active or cooling down. An entry
	 * blocks reuse until the 400-tick task removes it.
	 */
	private ArrayList<String> inHulk = new ArrayList<String>();
	
	@EventHandler 
	public void onInteract(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		if (p.getItemInHand() == null || p.getItemInHand().getItemMeta() == null) return;
		if (!p.getItemInHand().equals(Material.AIR)) {
			if (KitManager.isKit(this, p)) {
			if ((e.getAction() == Action.RIGHT_CLICK_AIR) | (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
				// Calling equalsIgnoreCase on the constant also handles an item with no display
				// name, because the comparison then returns false.
				if ("Angry-Mode".equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName())) {
					// Returns before the message, so clicks during the cooldown give no feedback.
					if (inHulk.contains(p.getName())) return;
					p.sendMessage(Messages.getPrefix() + "§5You need to wait 20 seconds");
					inHulk.add(p.getName());
					// All four effects last 100 ticks, about five seconds: Strength II, Resistance
					// II, Absorption II and Regeneration III (amplifier 2).
					PotionEffect effect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 1);
					e.getPlayer().addPotionEffect(effect);
					PotionEffect effect1 = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100, 1);
					e.getPlayer().addPotionEffect(effect1);
					PotionEffect effect3 = new PotionEffect(PotionEffectType.ABSORPTION, 100, 1);
					e.getPlayer().addPotionEffect(effect3);
					PotionEffect effect4 = new PotionEffect(PotionEffectType.REGENERATION, 100, 2);
					e.getPlayer().addPotionEffect(effect4);
					
					// Green leather replaces the worn armour, and the first delayed task swaps it
					// back to plain leather.
					Item chestplate = new Item(Material.LEATHER_CHESTPLATE);
					chestplate.setLeatherColor(Color.GREEN);;
					p.getInventory().setChestplate(chestplate.getItem());
					Item leggins = new Item(Material.LEATHER_LEGGINGS);
					leggins.setLeatherColor(Color.GREEN);
					p.getInventory().setLeggings(leggins.getItem());
					Item helmet = new Item(Material.LEATHER_HELMET);
					helmet.setLeatherColor(Color.GREEN);
					p.getInventory().setHelmet(helmet.getItem());
					Item boots = new Item(Material.LEATHER_BOOTS);
					boots.setLeatherColor(Color.GREEN);
					p.getInventory().setBoots(boots.getItem());
				    p.updateInventory();
					
					// After 100 ticks, when the effects end, plain leather armour is put on again,
					// the same as what getItems gives.
					new BukkitRunnable() {
						@Override
						public void run() {
							Item chestplate = new Item(Material.LEATHER_CHESTPLATE);
							p.getInventory().setChestplate(chestplate.getItem());
							Item leggins = new Item(Material.LEATHER_LEGGINGS);
							p.getInventory().setLeggings(leggins.getItem());
							Item helmet = new Item(Material.LEATHER_HELMET);
							p.getInventory().setHelmet(helmet.getItem());
							Item boots = new Item(Material.LEATHER_BOOTS);
							p.getInventory().setBoots(boots.getItem());
							p.updateInventory();
						}
					}.runTaskLater(KitPvP.getInstance(), 100);
					
					new BukkitRunnable() {

						@Override
						public void run() {
							// At 400 ticks, about the 20 seconds the message states, every active
							// effect is removed whatever its source, and then the cooldown entry
							// is cleared.
							for (PotionEffect active : p.getActivePotionEffects()) p.removePotionEffect(active.getType());
							inHulk.remove(p.getName());
						}
					}.runTaskLater(KitPvP.getInstance(), 400);
				}
			
				}
			}
		}
	}
	
	@Override
		public void getItems(Player p) {
			ItemStack sword = new ItemStack(Material.WOOD_SWORD);
			p.getInventory().addItem(new ItemStack[] {sword});	
			Item chestplate = new Item(Material.LEATHER_CHESTPLATE);
			p.getInventory().setChestplate(chestplate.getItem());
			Item leggins = new Item(Material.LEATHER_LEGGINGS);
			p.getInventory().setLeggings(leggins.getItem());
			Item helmet = new Item(Material.LEATHER_HELMET);
			p.getInventory().setHelmet(helmet.getItem());
			Item boots = new Item(Material.LEATHER_BOOTS);
			p.getInventory().setBoots(boots.getItem());	
			Item s = new Item(Material.STICK);
			s.setName("Angry-Mode");
			// The stick goes into the first free slot after the sword. Only its name Angry-Mode
			// identifies it.
			p.getInventory().addItem(new ItemStack[] {s.getItem()});
			p.updateInventory();
		}
	@Override
		public String getName(){
			return "Hulk";
		}
	@Override
		public int getPrice(){
			return 3000;
		}
	@Override
		public Material getItem(){
			return Material.SLIME_BALL;
		}	
	@Override
		public List<String> getDescription() {
			return Arrays.asList("If you right click the 'Angry-Mode' item" , "you get stronger such as Hulk");
		}
	
}
