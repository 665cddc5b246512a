/*
 * Handles deaths of players in the plugin's kitpvp set, splitting them by whether a player killer
 * exists and whether the victim is in the 1vs1 or FFA set. The death message is suppressed and the
 * inventory kept, and every handled branch puts the victim back to full health instead of letting
 * them drop. Stats and points then go through the manager classes, after which either the 1vs1
 * arena finishes the match or the FFA arena respawns the victim with their kit and the lobby item.
 * getHearts and setPoints are shared by both kill paths.
 */
package me.BELREZO.KitPvP.listener;

import me.BELREZO.KitPvP.Arena.Arena_1vs1;
import me.BELREZO.KitPvP.Item;
import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Manager.ArenaManager;
import me.BELREZO.KitPvP.Manager.KitManager;
import me.BELREZO.KitPvP.Manager.Messages;
import me.BELREZO.KitPvP.Manager.PlayerManager;
import me.BELREZO.KitPvP.Manager.Points;
import me.BELREZO.KitPvP.Manager.ScoreboardManager;
import me.BELREZO.KitPvP.Manager.StatsManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.inventivetalent.bossbar.BossBarAPI;

public class Arena_Listener implements Listener {

	private KitPvP plugin;

	/**
	 * Registering here means creating one instance is enough to start receiving death events.
	 */
	public Arena_Listener(KitPvP main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Player k = e.getEntity().getKiller();
		// The arena is looked up before the membership check and is used only on the 1vs1 paths.
		Arena_1vs1 arena = ArenaManager.getArena(p);
		if (!plugin.kitpvp.contains(p.getName())) {
			return;
		}

		// A null message removes the broadcast; FFA kills are announced to arena players below
		// instead.
		e.setDeathMessage(null);
		e.setKeepInventory(true);

		if (!(k instanceof Player)) {
			if (plugin.in1vs1.contains(p.getName())) {
				// The opponent comes from the arena, so a 1vs1 death without a player killer still
				// credits them with the kill.
				Player killer = arena.get1vs1Enime(p);
				if (killer != null) {
					p.setHealth(20.0);
					killer.setHealth(20.0);
					StatsManager.addKill(killer);
					StatsManager.addDeath(p);
					getHearts(killer, p);
					setPoints(killer, p);
					arena.finishGame(p, killer);
				} else {
					// With no opponent found, the victim loses 50 points without the
					// Points.check() gate that setPoints uses, and the arena ends through the
					// no-argument finishGame.
					p.setHealth(20.0);
					StatsManager.addDeath(p);
					Points.removePoints(p, 50);
					arena.finishGame();
				}
			} else if (plugin.ffa.contains(p.getName())) {
				p.setHealth(20.0);
				StatsManager.addDeath(p);
				Points.removePoints(p, 50);
				ArenaManager.arena_FFA.teleportFFA(p);
				PlayerManager.loadInventory(p);
				KitManager.giveKit(p);
				Item l = new Item(Material.GLOWSTONE_DUST);
				l.setName("§cback to lobby");
				p.getInventory().setItem(8, l.getItem());
				p.updateInventory();
			}
		}
		// Both players must be in the same mode's set; a player kill across modes gets only the
		// message and inventory changes above.
		if (k instanceof Player) {
			if (plugin.in1vs1.contains(p.getName()) && plugin.in1vs1.contains(k.getName())) {
				p.setHealth(20.0);
				k.setHealth(20.0);
				StatsManager.addKill(k);
				StatsManager.addDeath(p);
				getHearts(k, p);
				setPoints(k, p);
				arena.finishGame(p, k);
				ScoreboardManager.updateScoreboard(p);
				ScoreboardManager.updateScoreboard(k);
			} else if (plugin.ffa.contains(p.getName()) && plugin.ffa.contains(k.getName())) {
				// 80 ticks at amplifier 2 gives the killer Regeneration III for about four
				// seconds.
				PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION, 80, 2);
				k.addPotionEffect(effect);
				p.setHealth(20.0);
				StatsManager.addKill(k);
				StatsManager.addDeath(p);
				getHearts(k, p);
				setPoints(k, p);

				// Every FFA player sees the kill, as a boss bar message or in chat.
				for (String ingameplayer : ArenaManager.playersInFFA.keySet()) {
					// Chat is used when plugin.bossbar is false or the player has no bar.
					if (plugin.bossbar && BossBarAPI.hasBar(plugin.getServer().getPlayer(ingameplayer))) {
						BossBarAPI.removeBar(plugin.getServer().getPlayer(ingameplayer));
						BossBarAPI.setMessage(plugin.getServer().getPlayer(ingameplayer), Messages.Killmsg(k, p));
					} else {
						plugin.getServer().getPlayer(ingameplayer).sendMessage(Messages.Prefix() + Messages.Killmsg(k, p));
					}
				}
				ArenaManager.arena_FFA.teleportFFA(p);
				PlayerManager.loadInventory(p);
				KitManager.giveKit(p);
				Item l = new Item(Material.GLOWSTONE_DUST);
				l.setName("§cback to lobby");
				p.getInventory().setItem(8, l.getItem());
				ScoreboardManager.updateScoreboard(p);
				ScoreboardManager.updateScoreboard(k);
				p.updateInventory();
				return;
			}
		}
	}

	/**
	 * Shows the victim the killer's remaining health, cut to a whole number, over the health
	 * scale; a killer at 13.5 with scale 20 appears as 13/20.0.
	 */
	private void getHearts(Player k, Player p) {
		double scale = k.getHealthScale();
		int leben = (int) k.getHealth();
		p.sendMessage(Messages.Prefix() + k.getName() + " §7>>> §c" + leben + "§7/§c" + scale);
	}

	/**
	 * When Points.check() is true, a killer and victim at 300 each end at 400 and 250; otherwise
	 * neither changes.
	 */
	private void setPoints(Player k, Player d) {
		if (Points.check()) {
			Points.addPoints(k, 100);
			Points.removePoints(d, 50);
		}
	}
}
