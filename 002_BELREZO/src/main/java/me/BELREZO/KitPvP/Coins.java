/*
 * Rewards kills and returns the victim to spawn: the listener registers itself with the server in
 * its constructor, and on each player death that has a killing player it clears the drops,
 * messages the killer, gives them regeneration and schedules the respawn. That delayed task reads
 * spawn.yml, teleports the victim there, resets health, food, game mode and inventory, and adds
 * the victim's name to the plugin's kitpvp list. The kitpvp list is what the kit commands and the
 * food and pickup listeners check, so this re-enrolls the victim for choosing a kit.
 */
package me.BELREZO.KitPvP;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Coins implements Listener{
	private KitPvP plugin;
	public Coins(KitPvP Main)
	{
		plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, Main);
	}
	@EventHandler
	public void onDeath(PlayerDeathEvent e)
	{
	
		
			final Player target = e.getEntity();
			Player killer = e.getEntity().getKiller();
			// getKiller already returns a Player or null, so this test passes exactly when a
			// player made the kill.
			if(killer instanceof Player)
			{
				//Death-Drops löschen
				e.getDrops().clear();
				killer.sendMessage(plugin.prefix + " §eDu hast §b"+ target.getName() + " §egetötet!"); 
				killer.sendMessage(plugin.prefix + " §eDu hast §650 Coins §eerhalten! §cNoch in der ALPHA");
				// Duration is in ticks: 140 ticks is 7 seconds at the normal 20 ticks per second,
				// and amplifier 2 gives Regeneration III.
				PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION, 140, 2);
				killer.addPotionEffect(effect);
				
				
				 // Bring the killed player back to the spawn after two seconds
				 Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

					public void run() {
						// The file is read again on every respawn, so edits to spawn.yml apply
						// from the next death on; missing coordinate keys read as 0.
						File file = new File("plugins//KitPvP//Locations//spawn.yml");
						 YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						 
						 // Every field of this location is overwritten below, so only the object
						 // is reused, not the victim's position.
						 Location loc = target.getLocation();
						 
						double x = cfg.getDouble("X");
						double y = cfg.getDouble("Y");
						double z = cfg.getDouble("Z");
						double yaw = cfg.getDouble("Yaw");
						double pitch = cfg.getDouble("Pitch");
						String worldname = cfg.getString("Worldname");
						World welt = Bukkit.getWorld(worldname);
						loc.setX(x);
						loc.setY(y);
						loc.setZ(z);
						loc.setYaw((float) yaw);
						loc.setPitch((float) pitch);
						loc.setWorld(welt);
						target.teleport(loc);		
						target.setHealthScale(20);
						target.setHealth(20);
						target.setFoodLevel(20);
						target.setGameMode(GameMode.SURVIVAL);
						target.getInventory().clear();
						// Puts the victim back in the kitpvp list so the kit commands accept them
						// again, and the "kits" command runs right after.
						plugin.kitpvp.add(target.getName());
						target.performCommand("kits");
						target.updateInventory();
					
						
					}			
				}, 40L);
			
			
				
			} 
			// True in the same cases as the test above, so only kills by a player replace the
			// death message.
			if (killer != null)
				e.setDeathMessage(plugin.prefix + target.getName() + " was killed by " + killer.getName());
			
		
						
	}
	
}
