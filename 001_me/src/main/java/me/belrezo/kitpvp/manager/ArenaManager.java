/*
 * Keeps all arenas, the free ones, pending spawn points, and the shared fight state: players maps
 * a name to an arena ID and incountdown lists names frozen before a fight. Arenas come from the
 * config through loadArenas, or from spawns gathered by setSpawn and then createArena. openCMenu
 * shows a challenge menu; accepting it in onInvClick calls Start on a free arena. onMove holds
 * counting-down players in place, and onDeath or the lobby item in onClick ends a game through
 * finishGame; Arena reads and writes these same collections directly.
 */
package me.BELREZO.KitPvP.Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.BELREZO.KitPvP.Item;
import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;

/**
 * Registers itself as a listener on construction. Arena IDs start at 1, and getArena(int) finds an
 * arena by its ID.
 */
public class ArenaManager implements Listener {

	/**
	 * Supplies the config, the scheduler, the lobby set and the conversion between locations and
	 * strings.
	 */
	KitPvP plugin;

	private List<Arena> arenas = new ArrayList<Arena>();

	/**
	 * Arenas not in a game: Start removes an arena, finishGame puts it back.
	 */
	List<Arena> freearenas = new ArrayList<Arena>();

	/**
	 * Pending spawn points that setSpawn appends and createArena takes two at a time from the
	 * front.
	 */
	private List<Location> spawns = new ArrayList<Location>();

	/**
	 * Names held in place by onMove until the countdown ends.
	 */
	public List<String> incountdown = new ArrayList<String>();

	/**
	 * The one record of who is in which arena, keyed by player name; getPlayers, getPlayerList and
	 * getArena(Player) all read it.
	 */
	public HashMap<String, Integer> players = new HashMap<String, Integer>();

	public ArenaManager(KitPvP main) {
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);

	}

	/**
	 * Config layout: Games.ArenaCount, plus Games.<n>.1 and Games.<n>.2 as location strings for n
	 * = 1 up to the count. ArenaCount is seeded with 0 if it is absent. A missing section (a removed
	 * arena) is skipped.
	 */
	public void loadArenas() {
		if (!this.plugin.getConfig().contains("Games.ArenaCount")) {
			this.plugin.getConfig().set("Games.ArenaCount", 0);
			this.plugin.saveConfig();
		}

		int arenaCount = this.plugin.getConfig().getInt("Games.ArenaCount");
		// Runs from 1 to the count inclusive: a count of 3 gives IDs 1, 2 and 3.
		for (int i = 1; i < arenaCount + 1; i++) {
			if (!this.plugin.getConfig().contains("Games." + i)) {

				continue;
			}
			String spawn_string1 = this.plugin.getConfig().getString("Games." + i + "." + "1");

			String spawn_string2 = this.plugin.getConfig().getString("Games." + i + "." + "2");

			
			List<Location> spawns = new ArrayList<Location>();
			
			spawns.add(this.plugin.stringToLoc(spawn_string1));

			spawns.add(this.plugin.stringToLoc(spawn_string2));

		
			
			this.arenas.add(new Arena(this, i, spawns));
			// The arena just added is last in the list, so it is the one marked free.
			this.freearenas.add(this.arenas.get(this.arenas.size() - 1));
		}

	}






	/**
	 * The message shows the current arena count and the pending spawn count; with 2 arenas, the
	 * first spawn reports (2, 1).
	 */
	public void setSpawn(Player p) {
		spawns.add(p.getLocation());
		Integer i = this.arenas.size();
		Integer id = spawns.size();

		p.sendMessage(Messages.susetSpawn(i, id));

	}

	public void createArena(Player p) {
		int size = this.spawns.size();

		// Two pending spawns are needed, one for each player.
		if (size < 2) {
			p.sendMessage("§cERROR, not enaugh spawns...Only " + size + " spawns");

		} else {
			// The new ID is the stored count plus one: with a count of 2, the arena is saved as
			// Games.3.1 and Games.3.2 and the count becomes 3.
			int arenaCount = this.plugin.getConfig().getInt("Games.ArenaCount") + 1;
			this.plugin.getConfig().set("Games.ArenaCount", arenaCount);
			this.plugin.getConfig().set("Games." + arenaCount + "." + "1",
					this.plugin.locToString(this.spawns.get(0)));
			this.plugin.getConfig().set("Games." + arenaCount + "." + "2",
					this.plugin.locToString(this.spawns.get(1)));
			
			Location l1 = this.spawns.get(0);
			Location l2 = this.spawns.get(1);
			// The first two spawns are copied into the arena's own list before being removed, so
			// any further pending spawns stay queued for the next arena.
			List<Location> spawns = new ArrayList<Location>();
			spawns.add(l1);
			spawns.add(l2);
			
			
			this.spawns.remove(0);
			this.spawns.remove(0);

			this.arenas.add(new Arena(this, arenaCount, spawns));
			this.freearenas.add(this.arenas.get(this.arenas.size() - 1));
			arenaCount++;

			this.plugin.saveConfig();
			p.sendMessage(Messages.Prefix() + Messages.msg("arenacreated"));
		}
	}

	/**
	 * Takes an ID, drops the arena from both lists and deletes its Games.<id> section; an unknown
	 * ID matches nothing in the lists but still updates the config.
	 */
	public void removeArena(Integer id) {
		Arena a = getArena(id);
		this.arenas.remove(a);
		this.freearenas.remove(a);

		int i = this.plugin.getConfig().getInt("Games.ArenaCount");
		// Only the highest ID lowers the count, so createArena never hands out a live ID.
		if (id == i) i--;
		this.plugin.getConfig().set("Games.ArenaCount", i);
		this.plugin.getConfig().set("Games." + id, null);

		this.plugin.saveConfig();
	}

	/**
	 * Takes an arena ID, not a list index; null if no arena has it.
	 */
	public Arena getArena(int arenaID) {
		for (Arena a : this.arenas) {
			if (a.getID() == arenaID) {
				return a;
			}
		}
		return null;
	}
	public Arena getArena(Player p) {
		if (this.players.containsKey(p.getName())) {
			int arenaID = this.players.get(p.getName());
			return getArena(arenaID);
		}
		return null;
	}

	public void checkArenas(Player p) {
		int x = this.arenas.size();
		for (int i = 0; i < x; i++) {
			Arena a = this.arenas.get(i);
			// Prints arena IDs, as removeArena takes them.
			p.sendMessage("#" + a.getID() + " " + a.ArenaState());
		}
	}

	/**
	 * Counts map entries whose value equals the ID, for joinArena's capacity check.
	 */
	public int getPlayers(int arenaID) {
		int temp = 0;

		for (Integer i : this.players.values()) {

			if (i == arenaID) {
				temp++;
			}
		}

		return temp;
	}
	/**
	 * Offline names are skipped, and the order follows the HashMap's iteration.
	 */
	public List<Player> getPlayerList(int arenaID) {
		List<Player> temp = new ArrayList<Player>();

		for (String s : this.players.keySet()) {

			if (this.players.get(s) == arenaID) {
				Player p = Bukkit.getPlayer(s);
				if (p != null) {
					temp.add(p);

				}
			}
		}
		return temp;
	}
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (this.incountdown.contains(p.getName())) {
			Location to = e.getTo();
			Location from = e.getFrom();
			// Only X and Z are compared, so turning the head, jumping and falling still work
			// during the countdown.
			if ((from.getX() != to.getX()) || (from.getZ() != to.getZ())) {
				p.teleport(from);
			}
		}
	}

	
	
	
	@EventHandler
	
	
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity().getPlayer();
		Player k = e.getEntity().getKiller();
		// The game ends only when the victim and the killer are both mapped to the same arena.
		if (getArena(p) != null && k != null && getArena(k) != null && getArena(p) == getArena(k)) {
			Arena a = getArena(p);
			p.setHealth(20.0D);


			a.finishGame(p, k);
		

		}

	}
	
	
	
	

	/**
	 * After 60 ticks (the 3 seconds announced by the "wait" message), the game ends for the player
	 * and the other player mapped to the arena, or for the player alone if that one is offline. The
	 * arena is looked up again at that moment, so a game that has already ended is left alone. A
	 * missing item or item meta throws, and the catch ignores it.
	 */
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			try {
				String display = e.getItem().getItemMeta().getDisplayName();
				if (display.equalsIgnoreCase("§4back to lobby")) {
					
					p.sendMessage(Messages.Prefix()+Messages.msg("wait"));
					Bukkit.getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {

						public void run() {
							Arena a = ArenaManager.this.getArena(p);
							if (a != null) {
								int i = a.getID();
								List<Player> others = ArenaManager.this.getPlayerList(i);
								others.remove(p);
								if (others.isEmpty()) {
									a.solofinishGame(p);
								} else {
									a.finishGame(p, others.get(0));
								}
								
							}
						}

						
					}, 20L * 3);
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Builds a 9-slot menu for p: accept in slot 2, deny in slot 6, black panes in the other
	 * slots, and in slot 4 a name tag named after the challenger s with their kit name in its
	 * lore; onInvClick reads that tag back to find the challenger.
	 */
	public void openCMenu(Player p, String s) {
		Player c = Bukkit.getServer().getPlayer(s);
		Inventory inv = Bukkit.createInventory(null, 9, "§5Challenge");

		Item a = new Item(Material.WOOL);
		a.setColor(5);
		a.setName("§2ACCEPT");

		Item d = new Item(Material.WOOL);
		d.setColor(14);
		d.setName("§4DENY");

		Item n = new Item(Material.NAME_TAG);
		n.setName(s);
		n.addLore("§f---");
		n.addLore(KitManager.getKitName(c));

		Item il = new Item(Material.STAINED_GLASS_PANE);
		il.setName(" ");
		il.setData(15);

		inv.setItem(2, a.getItem());
		inv.setItem(4, n.getItem());
		inv.setItem(6, d.getItem());
		inv.setItem(1, il.getItem());
		inv.setItem(0, il.getItem());
		inv.setItem(3, il.getItem());
		inv.setItem(5, il.getItem());

		inv.setItem(7, il.getItem());
		inv.setItem(8, il.getItem());
		p.openInventory(inv);
	}

	/**
	 * Returns the first non-null free arena, or null if none is left.
	 */
	public Arena getFreeArena() {
		for (int i = 0; i < this.freearenas.size(); i++) {
			Arena a = this.freearenas.get(i);
			if (a != null) {
				return a;
			}
		}
		return null;
	}

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		// Menus are matched by title; cancelling the click keeps the items from being taken out.
		if (e.getInventory().getName().equals("§5Challenge")) {
			e.setCancelled(true);
			try {
				String name = e.getCurrentItem().getItemMeta().getDisplayName();
				// equalsIgnoreCase lets this match the "§2ACCEPT" name set in openCMenu, and the
				// same holds for Deny.
				if (name.equalsIgnoreCase("§2Accept")) {
					String s = e.getInventory().getItem(4).getItemMeta().getDisplayName();
					final Player y = Bukkit.getServer().getPlayer(s);

					

					for (int i = 0; i < this.freearenas.size() + 1; i++) {
						Arena a = this.freearenas.get(i);
						if (a != null) {
							// The challenger named in slot 4 is passed first, so they get spawn 0,
							// and the clicker gets spawn 1.
							a.Start(y,p);
							p.closeInventory();
							break;
						}
					}
				}
				if (name.equalsIgnoreCase("§4Deny")) {
					p.closeInventory();
				}
			} catch (Exception ex) {
			}
		}
	}
}
