/*
 * Runs one two-player arena: its two spawns, its ID and its phase, sharing the player map, free
 * list and countdown list held by the ArenaManager passed in. Start takes the arena off the free
 * list, gives both players one kit, maps them to this ID, teleports them to spawns 0 and 1 and
 * begins the countdown. startCountdown chains four one-second tasks that show 3, 2, 1, 0 on the
 * level bar, then sets RUNNING and hands out the lobby item. finishGame returns both players to
 * the lobby and the arena to the free list; solofinishGame returns one player and sets the phase
 * to FREE.
 */
package me.BELREZO.KitPvP.Manager;

import java.util.ArrayList;
import java.util.List;

import me.BELREZO.KitPvP.Item;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Arena {

	/**
	 * Index 0 is the first player's spawn and index 1 the second's; Start reads both, so the list
	 * needs at least two entries.
	 */
	private List<Location> spawns = new ArrayList<Location>();
	
	private ArenaManager manager;
	private int arenaID;
	private int maxplayers = 2;
	private ArenaState phase;

	
	public Arena(ArenaManager main, int arenaID, List<Location> spawns) {
		this.manager = main;
		this.arenaID = arenaID;
		this.spawns = spawns;
		this.phase = ArenaState.FREE;
	

	}
	
public void joinArena(Player p, Integer spawnid) {
		

		// Counts the names the manager maps to this ID: with maxplayers 2, one mapped player gives
		// 2 > 1 and the join goes through, two give 2 > 2 and it is refused.
		if (this.maxplayers > this.manager.getPlayers(this.arenaID)) {
			this.manager.players.put(p.getName(), this.arenaID);

		} else {

			return;
		}

	}

	public int getID() {
		return arenaID;
	}

	public void Start(Player p, Player p2) {
		// Removing the arena from the free list before anything else means a second Start cannot
		// take the same arena.
		if(this.phase.equals(ArenaState.FREE)) {
			if(this.manager.freearenas.contains(this)) {
			this.manager.freearenas.remove(this);
				ArrayList<String> h = KitManager.getKit(p);
		// The first player's kit is used if they have one, otherwise the second's; with neither,
		// the arena goes back on the free list and nothing else changes.
		if(h == null) {
			ArrayList<String> h2 = KitManager.getKit(p2);
			if(h2 == null) {
				p.sendMessage(Messages.Prefix()+Messages.msg("nobodyhasakit"));
				this.manager.freearenas.add(this);
				return;
			} 
				if(h2 != null) {
					// Both players are cleared from their kits, then both names go into the chosen
					// kit's list, so giveKit equips them alike.
					KitManager.clearKits(p);
					KitManager.clearKits(p2);
					h2.add(p.getName());
					h2.add(p2.getName());
					KitManager.giveKit(p);
					KitManager.giveKit(p2);
				}
					
			} else {
				KitManager.clearKits(p);
				KitManager.clearKits(p2);
				h.add(p.getName());
				h.add(p2.getName());
				KitManager.giveKit(p);
				KitManager.giveKit(p2);
			}
			// Players leave the lobby set while they fight; finishGame and solofinishGame add them
			// back.
			this.manager.plugin.lobby.remove(p.getName());
			this.manager.plugin.lobby.remove(p2.getName());
		Location l = this.spawns.get(0);
		Location l2 = this.spawns.get(1);
		this.manager.players.put(p.getName(), this.arenaID);

		this.manager.players.put(p2.getName(), this.arenaID);
		p.teleport(l);
		p2.teleport(l2);
		
		// While a name is in incountdown, ArenaManager.onMove snaps that player's horizontal moves
		// back, until startFight removes it.
		this.manager.incountdown.add(p.getName());
		this.manager.incountdown.add(p2.getName());
		startCountdown(p,p2);
		
				}
		}
	}
	
	
	/**
	 * Order: teleport out, unmap from the arena, free the phase, restore the saved inventory and
	 * lobby items, then list the arena as free again.
	 */
	public void finishGame(Player p, Player p2) {
	
		this.manager.plugin.teleportLobby(p);
		
		this.manager.plugin.teleportLobby(p2);
		this.manager.players.remove(p.getName());
		this.manager.players.remove(p2.getName());
		this.phase = ArenaState.FREE;
		PlayerManager.loadInventory(p);
		PlayerManager.loadInventory(p2);
		PlayerManager.giveItems(p);
		PlayerManager.giveItems(p2);
		this.manager.freearenas.add(this);
		this.manager.plugin.lobby.add(p.getName());
		this.manager.plugin.lobby.add(p2.getName());

	}
	/**
	 * Used when no other mapped, online player is left in the arena.
	 */
	public void solofinishGame(Player p) {
		
		this.manager.plugin.teleportLobby(p);
		this.manager.players.remove(p.getName());
		this.phase = ArenaState.FREE;
		PlayerManager.loadInventory(p);
		PlayerManager.giveItems(p);
		this.manager.plugin.lobby.add(p.getName());

	}
	
	

	/**
	 * Releases the movement lock set in Start, so the fight can begin.
	 */
	private void startFight(Player p, Player p2) {

		this.manager.incountdown.remove(p.getName());	
		this.manager.incountdown.remove(p2.getName());

	
		
	}


	/**
	 * Shows the phase's display name; checkArenas prints it next to each ID.
	 */
	public String ArenaState() {
		return this.phase.getName();
	}
	

	
	public ArenaState getPhase() {
		return this.phase;
	}
	/**
	 * Each task is scheduled 20 ticks after the previous one runs, so RUNNING comes about 80 ticks
	 * (four seconds) after this call; players are looked up by arena ID at each step.
	 */
	public void startCountdown(final Player p , final Player p2) {
		this.phase = ArenaState.COUNTDOWN;

		



		Bukkit.getScheduler().scheduleSyncDelayedTask(this.manager.plugin, new Runnable() {
		
			
						public void run() {
							
							for (Player pl : Arena.this.manager.getPlayerList(arenaID)) {
							pl.setLevel(3);
							}
							
							Bukkit.getScheduler().scheduleSyncDelayedTask(Arena.this.manager.plugin, new Runnable() {

								@SuppressWarnings("deprecation")
								public void run() {
									for (Player pl : Arena.this.manager.getPlayerList(arenaID)) {
									
									pl.setLevel(2);
									}
							
							
							Bukkit.getScheduler().scheduleSyncDelayedTask(Arena.this.manager.plugin, new Runnable() {

								@SuppressWarnings("deprecation")
								public void run() {
									for (Player pl : Arena.this.manager.getPlayerList(arenaID)) {
									
									pl.setLevel(1);
									}
									Bukkit.getScheduler().scheduleSyncDelayedTask(Arena.this.manager.plugin, new Runnable() {
										
										@SuppressWarnings("deprecation")
										public void run() {
											for (Player pl : Arena.this.manager.getPlayerList(arenaID)) {
												
												Arena.this.phase = ArenaState.RUNNING;
												
												pl.setLevel(0);
												startFight(p,p2);
												
												// The display name must match the text onClick
												// checks, which sends the holder back to the lobby.
												Item l = new Item(Material.GLOWSTONE_DUST);
												l.setName("§4back to lobby");
												p.getInventory().setItem(8, l.getItem());
												p.updateInventory();
												p2.getInventory().setItem(8, l.getItem());
												p2.updateInventory();
												
											}
										}
											
									},20L);
								}	
									
										
								

							},20L);
							
										
								}

	},20L);
								
							
								}

	},20L);
						
					}	
		
		}
