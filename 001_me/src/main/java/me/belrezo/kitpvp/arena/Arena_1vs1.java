/*
 * Runs a two-player duel arena. Start gives both players one shared kit, moves them from the lobby
 * onto this arena's spawns and records them with ArenaManager. startCountdown then counts 3, 2, 1
 * on their experience level, one second apart, before switching the arena to RUNNING. The phase
 * and ArenaManager.freearenas together mark whether the arena can take a new duel. finishGame
 * sends the pair back to the lobby, undoes the lobby, player-map, countdown and free-list changes
 * Start made, and sets the phase to FREE. playersInArena holds the current pair, which
 * finishGame() and get1vs1Enime read.
 */
package me.BELREZO.KitPvP.Arena;

import java.util.ArrayList;
import java.util.List;

import me.BELREZO.KitPvP.Item;
import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Kits.BeastMaster;
import me.BELREZO.KitPvP.Kits.Kit;
import me.BELREZO.KitPvP.Manager.ArenaManager;
import me.BELREZO.KitPvP.Manager.ArenaState;
import me.BELREZO.KitPvP.Manager.KitManager;
import me.BELREZO.KitPvP.Manager.Messages;
import me.BELREZO.KitPvP.Manager.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Arena_1vs1 extends Arena {
	
	/**
	 * Spawn points in list order: Start sends the first player to index 0 and the second to index
	 * 1. With fewer than two entries, Start throws IndexOutOfBoundsException after the kits have
	 * already been given.
	 */
	private List<Location> spawns;
	/**
	 * The two duelists of the counting-down or running game, in the order Start received them; it
	 * is empty while the arena is free.
	 */
	private List<Player> playersInArena;

	public Arena_1vs1(int arenaID, KitPvP plugin, List<Location> spawns) {
		super(arenaID, plugin);
		// Copied so that later changes to the caller's list do not move this arena's spawns.
		this.spawns = new ArrayList<>(spawns);
		playersInArena = new ArrayList<Player>();
	}
	
	@SuppressWarnings("deprecation")
	public void Start(Player p, Player p2) {
		
        if (p == null || p2 == null) {
            throw new IllegalArgumentException("Start Fight: Players are null");
        }
		
        // A busy arena, or one missing from the free list, ignores the request silently and leaves
        // both players where they are.
        if(getPhase() == ArenaState.FREE && ArenaManager.freearenas.contains(this)) {
        	
        	//if neither player has a kit send message and stop process
        	Kit kit1 = KitManager.getKit(p);
        	Kit kit2 = KitManager.getKit(p2);
        	
        	if(kit2 == null && kit1 == null) {
        		p.sendMessage(Messages.Prefix() + Messages.msg("selectkit"));
        		p2.sendMessage(Messages.Prefix() + Messages.msg("selectkit"));
        		return;
        	}
        	
        	// Both players end up with the same kit: the first player's choice if there is one,
        	// otherwise the second's. For example, if p chose a kit and p2 chose none, both get
        	// p's kit. The old entries are removed before the new ones are set.
        	KitManager.remove(p);
        	KitManager.remove(p2);
        	
        	//otherwise set kit
        	if(kit1 != null) {  	
        		
        		KitManager.setKit(p, kit1);
        		KitManager.setKit(p2, kit1);
        		
        	} else if(kit1 == null && kit2 != null) {
        		
        		KitManager.setKit(p, kit2);
        		KitManager.setKit(p2, kit2);
        	}
        	
        	KitManager.giveKit(p);
        	KitManager.giveKit(p2);
        	
            //get arena-spawns
            ArenaManager.freearenas.remove(this);
            // Taking the arena off the free list just above, together with the COUNTDOWN phase
            // that startCountdown sets, keeps a second Start from taking this arena; the players
            // also leave the lobby set here.
            getPlugin().lobby.remove(p.getName());
            getPlugin().lobby.remove(p2.getName());
            Location l = spawns.get(0);
            Location l2 = spawns.get(1);
            
            // Maps each player's name to this arena's ID; finishGame removes these entries again.
            ArenaManager.players.put(p.getName(), getID());
            ArenaManager.players.put(p2.getName(), getID());
            
            playersInArena.add(p);
            playersInArena.add(p2);
            
            ArenaManager.addIn1vs1(p);
            ArenaManager.addIn1vs1(p2);
   
            p.teleport(l);
            p2.teleport(l2);
            
            // Both players stay in the countdown set until startFight removes them at the end of
            // the countdown, or finishGame ends the game first.
            ArenaManager.addPlayerToIncountdown(p.getName());
            ArenaManager.addPlayerToIncountdown(p2.getName());
            
            
            
            // This call returns at once; the fight itself begins 80 ticks later.
            this.startCountdown(p, p2);
        }
	}
	
	
	
	  /**
	   * Ends a duel in either phase. Because the phase becomes FREE here, the last countdown step
	   * stops if the game ends before that step runs. Each player's inventory is reloaded through
	   * PlayerManager before the lobby items are handed out.
	   */
	  public void finishGame(Player p, Player p2) {
     	 KitPvP.getInstance().teleportLobby(p);
     	 KitPvP.getInstance().teleportLobby(p2);
     	 ArenaManager.players.remove(p.getName());
     	 ArenaManager.players.remove(p2.getName());
     	 ArenaManager.incountdown.remove(p.getName());
     	 ArenaManager.incountdown.remove(p2.getName());
     	 
     	 this.setPhase(ArenaState.FREE);
     	 
     	 PlayerManager.loadInventory(p);
     	 PlayerManager.loadInventory(p2);
     	 PlayerManager.giveLobbyItems(p);
     	 PlayerManager.giveLobbyItems(p2);
     	 
     	 ArenaManager.freearenas.add(this);
         getPlugin().lobby.add(p.getName());
         getPlugin().lobby.add(p2.getName());
         
         playersInArena.remove(p);
         playersInArena.remove(p2);
         
         BeastMaster.clearMonster();
		}
	  
	  /**
	   * Acts only when exactly two players are recorded. finishGame(p, p2) empties playersInArena,
	   * so a second call does nothing.
	   */
	  public void finishGame() {
		  if(playersInArena.size() == 2) {
			  finishGame(playersInArena.get(0), playersInArena.get(1));
		  }
	  }
		
	/**
	 * Called only from the last countdown step, after the phase has become RUNNING.
	 */
	private void startFight(Player p, Player p2) {    
	     //remove players from the countdown
        ArenaManager.incountdown.remove(p.getName());
        ArenaManager.incountdown.remove(p2.getName());
          
	}
    	
	
	public void startCountdown(final Player p, final Player p2) {   
        
		setPhase(ArenaState.COUNTDOWN);
		
        // Four nested one-shot tasks run on the server thread, each 20 ticks after the previous
        // one. Levels 3, 2 and 1 appear at 20, 40 and 60 ticks, and the fight starts at 80 ticks,
        // which is four seconds at the normal 20 ticks per second.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this.getPlugin(), new Runnable() {
              
                  		
			@Override
            	public void run() {

				
        	   for(Player pl : ArenaManager.getPlayerList(Arena_1vs1.this.getID())) {
        		   pl.setLevel(3);
        	   }
        	   
                Bukkit.getScheduler().scheduleSyncDelayedTask(Arena_1vs1.this.getPlugin(), new Runnable() {
						
                   @Override
                       public void run() {
                	   
                	   for(Player pl : ArenaManager.getPlayerList(Arena_1vs1.this.getID())) {
                		   pl.setLevel(2);
                	   }
                	   
                       Bukkit.getScheduler().scheduleSyncDelayedTask(Arena_1vs1.this.getPlugin(), new Runnable() {
                               @Override
                               public void run() {
                            	   
                            	   for(Player pl : ArenaManager.getPlayerList(Arena_1vs1.this.getID())) {
                            		   pl.setLevel(1);
                            	   }
                            	   
                                   Bukkit.getScheduler().scheduleSyncDelayedTask(getPlugin(), new Runnable() {
                                       @Override
                                       public void run() {
                                    	   
                               			// A game finished during the countdown has already freed the arena.
                               			if (Arena_1vs1.this.getPhase() != ArenaState.COUNTDOWN) return;
                               			Arena_1vs1.this.setPhase(ArenaState.RUNNING);
                            			// Level 0 clears the countdown shown on the experience
                            			// bar.
                            			p.setLevel(0);
                            			p2.setLevel(0);
                            			startFight(p,p2);
                                    	   
                            			Item l = new Item(Material.GLOWSTONE_DUST);
                            			l.setName("§4back to lobby");
                            			// Slot 8 is the last hotbar slot. updateInventory makes
                            			// each client show the new item at once.
                            			p.getInventory().setItem(8, l.getItem());
            							p.updateInventory();
            							p2.getInventory().setItem(8, l.getItem());
            							p2.updateInventory();
                                       }
                               		}, 20L);
                               	}
                           		}, 20L);
                       	}
                	}, 20L);
            	}
        	}, 20L);
      	}
	
	
	/**
	 * Finds the opponent by removing the given player from a copy, so playersInArena keeps both
	 * players. Returns null unless the arena holds exactly two players and the given one is among
	 * them.
	 */
	public Player get1vs1Enime(Player player) {
		
		 if (player == null) {
	         throw new IllegalArgumentException("get1vs1Enime: player is null");
	     }
		
		if(playersInArena.size() == 2 && playersInArena.contains(player)) {

			List<Player> copy = new ArrayList<Player>(playersInArena);
			copy.remove(player);
			return copy.get(0);
		}
		return null;
	}
	
}
