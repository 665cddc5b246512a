/*
 * Applies the arena rules to players whose name is in plugin.kitpvp and ignores everyone else. The
 * constructor registers the instance with the plugin manager, so creating it is enough to switch
 * the handlers on. A death is counted in the plugin config, and then, if a player made the kill,
 * the victim is shown the killer's health, points move, and every arena player is told. A second
 * death handler gives the killer regeneration. Respawn setup runs a few ticks later, and soup,
 * hunger, fall damage and broken gear are handled along the way.
 */
package me.BELREZO.KitPvP.listener;

import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Methods.Item;
import me.BELREZO.KitPvP.Methods.Methods;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.inventivetalent.bossbar.BossBarAPI;

public class Game_Listener implements Listener {

	private KitPvP plugin;

	public Game_Listener(KitPvP Main) {
		this.plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (plugin.kitpvp.contains(p.getName())) {
			// Every inventory click by an arena player is cancelled, including moves within their
			// own kit.
			e.setCancelled(true);
		} else {
			return;
		}

	}

	@EventHandler
	public void onloseFood(FoodLevelChangeEvent e) {
		Player p = (Player) e.getEntity();
		if (plugin.kitpvp.contains(p.getName())) {
			// Setting the level to 20 and cancelling the event keeps arena players' hunger from
			// changing.
			e.setFoodLevel(20);
			e.setCancelled(true);
		} else {
			return;
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity().getPlayer();
		Player d = e.getEntity().getKiller();
		if (plugin.kitpvp.contains(p.getName())) {

			// With the drops cleared the kit stays off the floor, and a null message stops the
			// server's broadcast, so the notice below reaches only arena players.
			e.getDrops().clear();
			e.setDeathMessage(null);
			// This runs before the null-killer check, so deaths with no killer still add a death.
			stats(d, p);
			// getKiller() is null when the death was not caused by a player (lava, the void):
			// only the death is counted, with no hearts, points or kill notice.
			if (d == null) {
				return;
			}
			getHearts(d, p);
			setPoints(d, p);
			for (String ingameplayers : plugin.kitpvp) {

				plugin.getServer().getPlayer(ingameplayers)
						.sendMessage(plugin.prefix + "§5" + d.getName() + " §7>>> " + "§5" + p.getName());

				if (plugin.bossbar) BossBarAPI.setMessage(plugin.getServer().getPlayer(ingameplayers),
						"§7" + p.getName() + " §5was killed by §7" + d.getName());

			}
		} else {
			return;
		}
	}

	@EventHandler
	public void onDeath2(PlayerDeathEvent e) {

		Player d = e.getEntity().getKiller();
		if (d != null && plugin.kitpvp.contains(d.getName())) {
			// 80 ticks is four seconds, and amplifier 3 is level IV. The killer has to be in the
			// arena, but the victim does not.
			PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION, 80, 3);
			d.addPotionEffect(effect);
		}

	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		final Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())) {
			{
				// The 4-tick delay lets the server finish the respawn first, so this teleport is
				// not undone by the respawn location.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

					@Override
					public void run() {
						Methods.loadInventory(p);
						Methods.teleportSpawn(p);
						Methods.giveKitSelector(p);
						if (plugin.Points) {
							int points = plugin.points.getPoints(p);
							Item nick = new Item(Material.NAME_TAG);
							nick.setName("§l§5" + points);
							// Slot 4 holds a name tag whose display name is the player's current
							// point total.
							p.getInventory().setItem(4, nick.getItem());
						}

						p.updateInventory();
					}

				}, 4L);

			}

		}

	}

	@EventHandler
	public void onDamageE(EntityDamageEvent e) {

		if (e.getEntity() instanceof Player) {

			Player p = (Player) e.getEntity();
			if (plugin.kitpvp.contains(p.getName())) {

				// The effect plays on every hit to an arena player, even fall damage that is
				// cancelled just below.
				p.getWorld().playEffect(e.getEntity().getLocation(), Effect.STEP_SOUND, 152);
				// Only fall damage is cancelled, and every other cause still hurts.
				if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
					e.setCancelled(true);
				}

			} else {
				return;
			}
		}

	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {

		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())) {
			// Running the leave command as the player makes a disconnect go through the same path
			// as leaving by hand.
			p.performCommand("kit leave");
		}

	}

	@EventHandler
	public void onSoup(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())) {
			if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {

				World w = p.getWorld();
				Location l = p.getLocation();
				// Soup is used only below full health, so it is not wasted at 20.
				if (p.getItemInHand().getType().equals(Material.MUSHROOM_SOUP)
						&& p.getHealth() < 20) {
					// For example, 16 health plus 7 gives 23, which is clamped to 20.
					double health = p.getHealth() + 7;
					if (health > 20) {
						health = 20;
					}
					p.setHealth(health);
					w.playSound(l, Sound.BURP, 0.5F, 1.1F);
					p.getItemInHand().setType(Material.BOWL);
					ItemStack i = new ItemStack(Material.BOWL, 1);
					// The held item becomes a bowl and takes a new bowl's meta, so the soup's name
					// or lore does not carry over.
					p.getItemInHand().setItemMeta(i.getItemMeta().clone());

				}
			}
		}
	}

	@EventHandler
	public void onItemBreake(PlayerItemBreakEvent e) {
		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())) {
			Material s = e.getBrokenItem().getType();
			// The replacement has the same type but is a new stack with full durability and no
			// enchantments or meta.
			ItemStack i = new ItemStack(s);
			// A fresh armour piece goes into its armour slot, any other fresh item into the held
			// slot.
			if (s.name().endsWith("_HELMET")) {
				p.getInventory().setHelmet(i);
			} else if (s.name().endsWith("_CHESTPLATE")) {
				p.getInventory().setChestplate(i);
			} else if (s.name().endsWith("_LEGGINGS")) {
				p.getInventory().setLeggings(i);
			} else if (s.name().endsWith("_BOOTS")) {
				p.getInventory().setBoots(i);
			} else {
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), i);
			}
		}

	}

	/**
	 * getInt gives 0 for a missing path, so a first kill stores Stats.<uuid>.Kills as 1. The
	 * config is saved to disk on every arena death.
	 */
	private void stats(Player killer, Player dead) {
		if (killer != null) {
			int killsd = plugin.getConfig().getInt("Stats." + killer.getUniqueId() + ".Kills");
			plugin.getConfig().set("Stats." + killer.getUniqueId() + ".Kills", killsd + 1);
		}

		int deathsp = plugin.getConfig().getInt("Stats." + dead.getUniqueId() + ".Deaths");
		plugin.getConfig().set("Stats." + dead.getUniqueId() + ".Deaths", deathsp + 1);

		plugin.saveConfig();
	}

	private void getHearts(Player k, Player p) {

		// For example, 13.5 health with a scale of 20.0 shows as "13/20.0".
		double scale = k.getHealthScale();
		int leben = (int) k.getHealth();
		p.sendMessage("§7[§5KitPvP§7] " + k.getName() + " §7>>> §c" + leben + "§7/§c" + scale);

	}

	/**
	 * The killer gains 100. The victim loses 50 only if they had at least 50 before, so 80 becomes
	 * 30 but 30 stays 30.
	 */
	private void setPoints(Player k, Player d) {
		int pointsBefore = plugin.points.getPoints(d);

		if (plugin.Points) {
			plugin.points.addPoints(k, 100);
			if (pointsBefore >= 50) {
				plugin.points.addPoints(d, -50);
			}
			int points = plugin.points.getPoints(k);
			k.sendMessage("§7[§5KitPvP§7] You have now " + points + " Points");
		}

	}

}
