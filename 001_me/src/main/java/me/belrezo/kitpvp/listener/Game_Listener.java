/*
 * Enforces in-game rules through Bukkit event handlers, most of which act only on players whose
 * names are in plugin.kitpvp. The name sets plugin.lobby, ffa, in1vs1 and waiting, along with
 * ArenaManager.incountdown, decide which branch runs. Lobby players take no damage and use the
 * Challenge item to challenge others or toggle the queue. 1vs1 matches end through the arena's
 * finishGame on death, quit or the back-to-lobby item. FFA players respawn with their kit, and
 * plugin flags switch drop, pickup, block and fall-damage rules.
 */
package me.belrezo.kitpvp.listener;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.FFA;
import me.belrezo.kitpvp.manager.Messages;
import me.belrezo.kitpvp.manager.PlayerManager;
import me.belrezo.kitpvp.manager.ScoreboardManager;
import me.belrezo.kitpvp.manager.StatsManager;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.utils.Points;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.inventivetalent.bossbar.BossBarAPI;

public class Game_Listener implements Listener{

	private KitPvP plugin = KitPvP.getInstance();

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e){
		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())){
			// With ItemDrop on, a dropped bowl is allowed but its item entity is removed at once,
			// so it vanishes; every other drop is cancelled.
			if (plugin.ItemDrop){
				ItemStack mat = new ItemStack(Material.BOWL);
			    if (e.getItemDrop().getItemStack().isSimilar(mat)) {
			      e.setCancelled(false);
			      e.getItemDrop().remove();
			    }else{
			    	e.setCancelled(true);
			    }
			}
		}
	}

	@EventHandler
	public void onItemPickUp(PlayerPickupItemEvent e){
		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())){
			if (plugin.ItemPickUp){
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		Player p = e.getPlayer();
		if (plugin.BlockPlace){
			if (plugin.kitpvp.contains(p.getName())){
				// TNT can always be placed, even when BlockPlace blocks every other block.
				if (e.getBlock().getType() != Material.TNT){
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		if (plugin.BlockBreak){
			if (plugin.kitpvp.contains(p.getName())){
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onDamageinLobby(EntityDamageByEntityEvent e){

		if (e.getDamager() instanceof Player){
			Player p = (Player) e.getDamager();
			Entity target = e.getEntity();
			
			// A player in both lobby and ffa leaves this handler at once, so their hits go through
			// untouched.
			if (plugin.lobby.contains(p.getName()) && plugin.ffa.contains(p.getName())){
				return;
			}
			if (plugin.lobby.contains(p.getName())){
				// Every hit by a lobby player is cancelled and zeroed before the item check, so
				// lobby players never deal damage.
				e.setCancelled(true);
				e.setDamage(0.0D);
				if (p.getItemInHand() == null || p.getItemInHand().getItemMeta() == null || p.getItemInHand().getItemMeta().getDisplayName() == null){
					return;
				}
				if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§5Challenge")){
					
					// Hitting a player opens the challenge menu only if the hitter has a kit and
					// the target is in the lobby.
					if (target instanceof Player) {
						Player t = (Player)e.getEntity();
						if (KitManager.getKit(p) == null) {
							p.sendMessage(Messages.getPrefix() + Messages.msg("selectkit"));
						} else if (!plugin.lobby.contains(target.getName())) {
							p.sendMessage(Messages.getPrefix() + Messages.msg("playerisnotinlobby"));
						} else {
							ArenaManager.openChallengeMenu(t, p);
						} 
					} else if (target instanceof Zombie){
						Zombie z = (Zombie)target;
						// Hitting the zombie named Quere toggles the hitter in plugin.waiting;
						// because the test is size >= 2, every join from the second waiting player
						// on calls startArena.
						if (z.getCustomName() != null && z.getCustomName().equalsIgnoreCase("§5Quere")){
							if (!plugin.waiting.contains(p.getName())){
								p.sendMessage(Messages.getPrefix() + Messages.msg("querejoin"));
								plugin.waiting.add(p.getName());
								
								if (plugin.waiting.size() >= 2){
									ArenaManager.startArena();
								}
							}else{
								plugin.waiting.remove(p.getName());
								p.sendMessage(Messages.getPrefix() + Messages.msg("quereleave"));
							}
						}
					}
				}// challenge mat


			}// lobby kitpvp cont
		}
	}
	

	@EventHandler
	public void onInvClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		// Every click by a kitpvp player is cancelled, but the menu checks below still read the
		// clicked item.
		if (plugin.kitpvp.contains(p.getName())){
			e.setCancelled(true);
		}
		if (e.getInventory().getName().equalsIgnoreCase("Spectate")){
			if (e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getLore() != null){

				// Only items with lore count as arena entries, and their display name must be a
				// whole number or Integer.valueOf throws NumberFormatException.
				String id = e.getCurrentItem().getItemMeta().getDisplayName();
				Arena a = ArenaManager.getArena(Integer.valueOf(id));
				if (a != null){
					a.addSpectator(p);
				}
			}
			e.setCancelled(true);
		}
		if (e.getInventory().getName().equals("§5Challenge")){
			if (plugin.lobby.contains(p.getName()) && e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getDisplayName() != null){
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Accept")){
					// The challenger's name is read from the display name of the item in slot 4.
					// The match starts only if that player is online and still in the lobby.
					String s = e.getInventory().getItem(4).getItemMeta().getDisplayName();
					Player cp = Bukkit.getServer().getPlayer(s);

					if (cp != null && plugin.lobby.contains(cp.getName())){
						Arena a = ArenaManager.getRandomArena();
						// cp goes first, so start copies the challenger's kit to both; if no arena
						// is returned nothing happens and the menu stays open.
						if (a != null){
							a.start(cp, p);
							p.closeInventory();
						}
					}else{
						p.sendMessage(Messages.getPrefix() + Messages.msg("playerisnotinlobby"));
						p.closeInventory();
					}
				}
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Deny")){
					p.closeInventory();
				}	
			}
		}
	}

	@EventHandler
	public void onloseFood(FoodLevelChangeEvent e){
		Player p = (Player) e.getEntity();
		if (plugin.kitpvp.contains(p.getName())){
			// Food stays full for kitpvp players: the level is set to 20 and the change is also
			// cancelled.
			e.setFoodLevel(20);
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e){
		if (e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();

			if (plugin.kitpvp.contains(p.getName())){
				// Fall damage is cancelled only when the FallDamage flag is set; lobby players
				// take no damage of any kind.
				if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL) && plugin.FallDamage){
					e.setCancelled(true);
				}
				if (plugin.lobby.contains(p.getName())){
					e.setCancelled(true);
				}
			}

		}
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())){
			// Runs the leave command first, then ends the 1vs1 match for both fighters if the
			// player was in one.
			p.performCommand("kitpvp leave");
			Arena a = ArenaManager.getArena(p);
			if (a != null && plugin.in1vs1.contains(p.getName())){
				a.finishGame();
			}
		}
	}

	@EventHandler
	public void onItemDamage(PlayerItemDamageEvent e){
		Player p = e.getPlayer();
		if (plugin.kitpvp.contains(p.getName())){
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onCommandProcess(PlayerCommandPreprocessEvent e){
		if (plugin.kitpvp.contains(e.getPlayer().getName())){
			String msg = e.getMessage().toLowerCase();
			Player p = e.getPlayer();
			// Matching uses the lowercased message, so /KP and /Lobby match, but /lobby now is not
			// equal to /lobby and is cancelled by the first check unless the player has
			// kitpvp.admin.
			if (!msg.startsWith("/kitpvp") && !msg.startsWith("/kp") && !p.hasPermission("kitpvp.admin")){
				e.setCancelled(true);
			}
			if (msg.equals("/leave") || msg.equals("/l") || msg.equals("/lb") || msg.equals("/hub") || msg.equals("/lobby") || msg.equals("/spawn")){
				p.chat("/kitpvp leave");
				e.setCancelled(true);
			}
		}
	}

	/**
	 * Players with a pending back-to-lobby task; stops repeated clicks from scheduling more tasks
	 * during the 60-tick wait.
	 */
	private List<Player> backToLobby = new ArrayList<>();

	@EventHandler
	private void onClick(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		if (KitPvP.getInstance().kitpvp.contains(p.getName())) {
			if (e.getItem() == null ||  e.getItem().getItemMeta() == null || e.getItem().equals(Material.AIR) || e.getItem().getItemMeta().getDisplayName() == null){ 
				return;
			}
			// Only right-clicks with the item named back to lobby, put in slot 8 at fight start
			// and on FFA respawn, go on.
			if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (!e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cback to lobby")){
					return;
				}
				if (plugin.in1vs1.contains(p.getName())){
					if (!backToLobby.contains(p)){
						p.sendMessage(Messages.getPrefix() + Messages.msg("wait"));
						backToLobby.add(p);
						// After 60 ticks (about three seconds at 20 ticks per second) the arena is
						// looked up again and the match ends for the two fighters in
						// ArenaManager's order, whoever clicked; get(1) needs both still listed.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
							public void run(){
								
								Arena a = ArenaManager.getArena(p);
								if (a != null) {
									int i = a.getID();
									Player p1 = (Player)ArenaManager.getPlayers(i).get(0);
									Player p2 = (Player)ArenaManager.getPlayers(i).get(1);
									a.finishGame(p1, p2);
								}
								
								backToLobby.remove(p);
							}}, 60L);
					}
				}else if (plugin.ffa.contains(p.getName())){
					if (!backToLobby.contains(p)){
						p.sendMessage(Messages.getPrefix() + Messages.msg("wait"));
						backToLobby.add(p);
						// FFA players leave through FFA.leave after the same 60-tick wait.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
							public void run(){
								FFA.leave(p);
								backToLobby.remove(p);
							}}, 60L);
					}
				}
			}
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		Player p = e.getEntity();
		Player k = e.getEntity().getKiller();
		// Looked up before the kitpvp check; only the 1vs1 branches use it.
		Arena arena = ArenaManager.getArena(p);


		if (!plugin.kitpvp.contains(p.getName())){
			return;
		}


		// Suppressing the death message and keeping the inventory means the kit is not dropped.
		e.setDeathMessage(null);
		e.setKeepInventory(true);


		// Deaths without a player killer still count. In 1vs1 the opponent from getEnime gets the
		// kill and setPoints; with no opponent, only the death and a flat 50-point loss are
		// recorded, without the Points.check test.
		if (!(k instanceof Player)){
			if (plugin.in1vs1.contains(p.getName())){
				Player killer = arena.getEnime(p);
				if (killer != null) {

					getHearts(killer, p);

					p.setHealth(20.0);
					killer.setHealth(20.0);
					StatsManager.addKill(killer);
					StatsManager.addDeath(p);
					setPoints(killer, p);
					arena.finishGame(p, killer);
				} else {
					p.setHealth(20.0);
					StatsManager.addDeath(p);
					Points.removePoints(p, 50);
					arena.finishGame();
				}
			} else if (plugin.ffa.contains(p.getName())){

				// FFA respawn: health reset, death and 50-point loss recorded, then the player is
				// sent to the FFA spawn with the inventory reloaded, the kit given and the
				// back-to-lobby item in slot 8.
				p.setHealth(20.0);
				StatsManager.addDeath(p);
				Points.removePoints(p, 50);
				
				p.teleport(FFA.getSpawn());
				PlayerManager.loadInventory(p);
				KitManager.giveKit(p);

				Item l = new Item(Material.GLOWSTONE_DUST);
				l.setName("§cback to lobby");
				p.getInventory().setItem(8, l.getItem());
				p.updateInventory();
			}
		}

		if ((k instanceof Player)){
			// Both players must be in the same mode; a kill across modes only gets the suppressed
			// message and the kept inventory.
			if (plugin.in1vs1.contains(p.getName()) && plugin.in1vs1.contains(k.getName())){
				p.setHealth(20.0);
				k.setHealth(20.0);
				StatsManager.addKill(k);
				StatsManager.addDeath(p);

				getHearts(k, p);
				setPoints(k, p);
				arena.finishGame(p, k);
				ScoreboardManager.updateScoreboard(p);
				ScoreboardManager.updateScoreboard(k);
			}else if (plugin.ffa.contains(p.getName()) && plugin.ffa.contains(k.getName())){

				// Regeneration with amplifier 2 (level III) for 80 ticks, about four seconds, is
				// given to the FFA killer.
				PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION, 80, 2);
				getHearts(k, p);
				k.addPotionEffect(effect);
				p.setHealth(20.0d);
				StatsManager.addKill(k);
				StatsManager.addDeath(p);
				setPoints(k, p);
				
				// Each FFA player gets the kill message on their boss bar if bossbar is on and
				// they already have a bar, and in chat otherwise.
				for (String ingameplayer : plugin.ffa){
					if (plugin.bossbar && BossBarAPI.hasBar(plugin.getServer().getPlayer(ingameplayer))) {
						BossBarAPI.removeBar(plugin.getServer().getPlayer(ingameplayer));
						BossBarAPI.setMessage(plugin.getServer().getPlayer(ingameplayer), Messages.killMsg(k, p));
					} else {
						plugin.getServer().getPlayer(ingameplayer).sendMessage(Messages.getPrefix() + Messages.killMsg(k, p));
					}
				}
				
				p.teleport(FFA.getSpawn());
				PlayerManager.loadInventory(p);
				KitManager.giveKit(p);

				Item l = new Item(Material.GLOWSTONE_DUST);
				l.setName("§cback to lobby");
				p.getInventory().setItem(8, l.getItem());
				
				ScoreboardManager.updateScoreboard(p);
				ScoreboardManager.updateScoreboard(k);

				p.updateInventory();
			}
		}

	}

	/**
	 * Tells the victim the killer's remaining health, cut down to whole points, over the health
	 * scale; for example, 13.5 health with scale 20 shows 13/20.0.
	 */
	private void getHearts(Player k, Player p) {
		double scale = k.getHealthScale();
		int leben = (int) k.getHealth();
		p.sendMessage(Messages.getPrefix() +  k.getName() + " §7>>> §c" + leben + "§7/§c" + scale);
	}
	
	/**
	 * Rewards apply only when Points.check() is true: the killer gains 100 and the victim loses
	 * 50.
	 */
	private void setPoints(Player k, Player d) {
		if (Points.check()) {
			Points.addPoints(k, 100);
			Points.removePoints(d, 50);
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		// During the countdown, movement in X or Z sends the player back to the previous position,
		// while jumping and looking around are still allowed.
		if (ArenaManager.incountdown.contains(p.getName())){
			Location to = e.getTo();
			Location from = e.getFrom();

			if (from.getX() != to.getX() || from.getZ() != to.getZ()){
				p.teleport(from);
			}
		}
	}
}
