/*
 * Gives an Ice-Gun that fires snowballs with a two-second cooldown, and slows and withers players
 * hit by projectiles from a CaptainCold player. The interact handler fills cannotShot and a
 * delayed task empties it, while the damage handler checks the shooter's kit through KitManager.
 */
package me.belrezo.kitpvp.kits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class CaptainCold implements Kit, Listener {
	
	/**
	 * Players whose shot is still cooling down. Each player is added on firing and removed 40
	 * ticks later, so another right-click in that window does nothing.
	 */
	private List<Player> cannotShot = new ArrayList<Player>();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		if (!KitPvP.getInstance().kitpvp.contains(p)) return;
		if (e.getItem() == null || !e.getItem().hasItemMeta() || (e.getItem().equals(Material.AIR)) || e.getItem().getItemMeta().getDisplayName() == null) return;
		if ((e.getAction() == Action.RIGHT_CLICK_AIR) | (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("Ice-Gun") && !cannotShot.contains(p)) {
				cannotShot.add(p);
				// Twice the unit look direction, so the snowball leaves at speed 2 toward where
				// the player faces.
				Vector v = p.getLocation().getDirection().multiply(2);
				p.launchProjectile(Snowball.class, v);	
				new BukkitRunnable() {
					@Override
					public void run() {
					cannotShot.remove(p);
				}
				}.runTaskLater(KitPvP.getInstance(), 40);
			}
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){	
		if (!(e.getEntity() instanceof Player)) return;
		Player p = (Player) e.getEntity();
		// Any projectile counts, not only the Ice-Gun's snowballs, as long as its shooter is a
		// player with this kit.
		if (e.getDamager() instanceof Projectile) {
			Projectile pr = (Projectile) e.getDamager();
			if (pr.getShooter() instanceof Player) {
				Player sh = (Player) pr.getShooter();
				if (KitManager.isKit(this, sh)) {
			if (KitPvP.getInstance().kitpvp.contains(p)) {
					// Both effects last 100 ticks, about five seconds. Amplifier 9 is Slowness
					// level 10, and amplifier 0 is Wither I. Only victims in the kitpvp collection
					// are affected.
					PotionEffect slow = new PotionEffect(PotionEffectType.SLOW, 100, 9);
					PotionEffect whiter = new PotionEffect(PotionEffectType.WITHER, 100, 0);
					p.addPotionEffect(slow);
					p.addPotionEffect(whiter);
					} 	
				} 
			}
		}
	}
	
	@Override
		public void getItems(Player p) {
		
				Item sw = new Item(Material.WOOD_SWORD);
				p.getInventory().setItem(0, sw.getItem());
			
				// Slot 4 holds the gun. onInteract recognises it only by the display name Ice-Gun,
				// compared without regard to case.
				Item i = new Item(Material.IRON_BARDING);
				i.setName("Ice-Gun");
				p.getInventory().setItem(4, i.getItem());				
			p.updateInventory();
		
			
		}
	@Override
		public String getName(){
			return "CaptainCold";
		}
	@Override
		public int getPrice(){
			return 12500;
		}
	@Override
		public Material getItem(){
			return Material.IRON_BARDING;
		}
	@Override
			public List<String> getDescription() {
				return Arrays.asList("You have an ice-gun, with which you freeze other players");
			}

}
