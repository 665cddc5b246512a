/*
 * Runs a two-player fight in one arena. start only acts when the arena is FREE and listed in
 * ArenaManager.freearenas. It gives both players the first player's kit, moves them from
 * plugin.lobby into ArenaManager's shared maps, teleports them to the first two spawns and starts
 * a three-second countdown. finishGame undoes this for both fighters and every spectator and sets
 * the phase back to FREE. The players and spectators lists belong to this arena, while
 * ArenaManager's maps, incountdown and plugin.lobby are shared by all arenas.
 */
package me.belrezo.kitpvp.arena;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.kits.BeastMaster;
import me.belrezo.kitpvp.kits.Kit;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.Game;
import me.belrezo.kitpvp.manager.Messages;
import me.belrezo.kitpvp.manager.PlayerManager;
import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FightArena extends SuperArena {

	/**
	 * Spawn points; start uses index 0 for the first player and index 1 for the second, so the
	 * list needs at least two entries.
	 */
	private List<Location> spawns;
	/**
	 * The current fighters in start order; getEnime and the no-argument finishGame act only while
	 * it holds exactly two.
	 */
	private List<Player> players;
	private List<Player> spectators;

	public FightArena(int arenaID, KitPvP plugin, List<Location> spawns) {
		super(arenaID, plugin);
		this.spawns = spawns;
		players = new ArrayList<Player>();
		spectators = new ArrayList<Player>();
	}

	public void start(Player p, Player p2) {
		if (p == null || p2 == null) {
			throw new IllegalArgumentException("Start Fight: Players are null");
		}
		// If either check fails the call returns silently, with no error and no change to the
		// players.
		if (getPhase() == ArenaState.FREE) {
			if (ArenaManager.freearenas.contains(this)) {
				// The first player's kit is read before both kits are removed and is then set on
				// both, so both fight with the same kit; if the first player has none, only they
				// get the selectkit message and giveKit still runs.
				Kit kit = KitManager.getKit(p);
				KitManager.remove(p);
				KitManager.remove(p2);
				if (kit != null) {
					KitManager.setKit(p, kit);
					KitManager.setKit(p2, kit);
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.msg("selectkit"));
				}
				KitManager.giveKit(p);
				KitManager.giveKit(p2);

				// Removed from the free pool so no second match can start here while this one
				// runs.
				ArenaManager.freearenas.remove(this);
				
				plugin.lobby.remove(p.getName());
				plugin.lobby.remove(p2.getName());

				Location l = spawns.get(0);
				Location l2 = spawns.get(1);

				ArenaManager.players.put(p.getName(), getID());
				ArenaManager.players.put(p2.getName(), getID());
				
				players.add(p);
				players.add(p2);
				
				ArenaManager.addIn1vs1(p);
				ArenaManager.addIn1vs1(p2);

				p.teleport(l);
				p2.teleport(l2);

				// While listed in incountdown, the listener's onMove snaps them back on horizontal
				// movement until startFight removes them.
				ArenaManager.addPlayerToIncountdown(p.getName());
				ArenaManager.addPlayerToIncountdown(p2.getName());

				startCountdown(p, p2);
			}
		}
	}

	public void finishGame(Player p, Player p2) {
		if (p == null || p2 == null) {
			throw new IllegalArgumentException("Start Fight: Players are null");
		}
		Game.teleportLobby(p);
		Game.teleportLobby(p2);
		// Iterates over a copy because removing from spectators inside a loop over the list itself
		// would throw ConcurrentModificationException.
		for (Player s : new ArrayList<Player>(spectators)) {
			Game.teleportLobby(s);
			PlayerManager.loadInventory(s);
			PlayerManager.giveLobbyItems(s);
			plugin.lobby.add(s.getName());
			spectators.remove(s);
		}

		ArenaManager.players.remove(p.getName());
		ArenaManager.players.remove(p2.getName());

		setPhase(ArenaState.FREE);

		PlayerManager.loadInventory(p);
		PlayerManager.loadInventory(p2);
		PlayerManager.giveLobbyItems(p);
		PlayerManager.giveLobbyItems(p2);

		plugin.lobby.add(p.getName());
		plugin.lobby.add(p2.getName());

		players.remove(p);
		players.remove(p2);
		
		BeastMaster.clearMonster();

		KitManager.remove(p2);
	}

	public void finishGame() {
		// Does nothing unless both fighters are still listed.
		if (players.size() == 2) {
			finishGame(players.get(0), players.get(1));
		}
	}

	@SuppressWarnings("deprecation")
	private void startFight(Player p, Player p2) {
		ArenaManager.incountdown.remove(p.getName());
		ArenaManager.incountdown.remove(p2.getName());
	}

	public void startCountdown(Player p, Player p2) {
		setPhase(ArenaState.COUNTDOWN);

		// Fires every 20 ticks after a 20-tick delay. counter starts at 3 and is decremented
		// before the check, so levels show 2, then 1, and on the third run counter reaches 0: the
		// phase becomes RUNNING, slot 8 gets the back-to-lobby item and the task cancels.
		new BukkitRunnable() {
			int counter = 3;

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				counter--;

				if (counter <= 0) {
					setPhase(ArenaState.RUNNING);
					p.setLevel(0);
					p2.setLevel(0);

					startFight(p, p2);
					Item l = new Item(Material.GLOWSTONE_DUST);
					l.setName("§cback to lobby");

					p.getInventory().setItem(8, l.getItem());
					p.updateInventory();

					p2.getInventory().setItem(8, l.getItem());
					p2.updateInventory();
					cancel();
				}
				
				// Also runs on the final pass after cancel, so levels end at 0.
				for (Player pl : ArenaManager.getPlayers(getID())) {
					pl.setLevel(counter);
				}
			}
		}.runTaskTimer(plugin, 20, 20);
	}

	// SpectatorManager
	public void addSpectator(Player s) {
		// Places the spectator 4 blocks above the first fighter, so players must hold at least one
		// entry or get(0) throws.
		s.teleport(players.get(0).getLocation().clone().add(0, 4, 0));
		PlayerManager.loadInventory(s);
		PlayerManager.giveSpectatorItems(s);
		plugin.lobby.remove(s.getName());
		spectators.add(s);
	}

	public void removeSpectator(Player s) {
		Game.teleportLobby(s);
		PlayerManager.loadInventory(s);
		PlayerManager.giveLobbyItems(s);
		plugin.lobby.add(s.getName());

		spectators.remove(s);
	}
	

	// fights
	public Player getEnime(Player player) {
		if (player == null) {
			throw new IllegalArgumentException("getEnime: player is null");
		}
		// Finds the opponent by removing the given player from a copy, leaving players unchanged;
		// returns null unless two fighters are listed and player is one of them.
		if (players.size() == 2) {
			if (players.contains(player)) {
				List<Player> copy = new ArrayList<Player>(players);
				copy.remove(player);
				return copy.get(0);
			}
		}
		return null;
	}


	/**
	 * Returns the live list, so changes by callers affect this arena.
	 */
	public List<Player> getSpectators() {
		return spectators;
	}

}
