/*
 * Handles the /kitpvp subcommands for players; other senders get no reply. On join, the player's
 * inventory, armor, game mode, location and level are stored in plugin maps keyed by player name,
 * and the name is added to plugin.kitpvp. The player is then moved, reset and equipped through
 * Methods. On leave, the player is restored from those maps and the name is removed, so leave
 * depends on the entries that join wrote. Stats come from the plugin config under Stats.<uuid>.
 */
package me.BELREZO.KitPvP.commands;

import com.connorlinfoot.titleapi.TitleAPI;

import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Methods.Item;
import me.BELREZO.KitPvP.Methods.Methods;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.inventivetalent.bossbar.BossBarAPI;

public class COMMAND_kitpvp implements CommandExecutor {
	
	/**
	 * Gives access to the shared player list, the saved-state maps, the Points, bossbar and
	 * BungeeCord switches, MaxPlayers and the config.
	 */
	private KitPvP plugin;
	public COMMAND_kitpvp(KitPvP Main) {
		plugin = Main;
	}
	
	/**
	 * Shows the point total as the name of a name tag in hotbar slot 4, between the selector in
	 * slot 0 and the exit item in slot 8.
	 */
	private void seePoints(Player p) {
		int points = plugin.points.getPoints(p);
		Item nick = new Item(Material.NAME_TAG);
		nick.setName("§l§5" + points);
		p.getInventory().setItem(4, nick.getItem());
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			return true;
		}
		Player p = (Player) sender;
        // Computed before join adds the name. With 3 players already in, this is 4, which matches
        // the count once the new player is added. Only the join message uses it.
        int Players = plugin.kitpvp.size() + 1;
		if(args.length == 0){
			sendInfo(p);
		}else if(args.length == 1 || args.length == 2 && args[0].equalsIgnoreCase("kick")){
			if(args[0].equalsIgnoreCase("join")){
				if(!(plugin.kitpvp.contains(p.getName()))){
					plugin.kitpvp.add(p.getName());
					// Saved before the resets below so that leave can put them back.
					plugin.oldItems.put(p.getName(),p.getInventory().getContents()); 
					plugin.oldArmor.put(p.getName(), p.getInventory().getArmorContents());
					plugin.oldGamemode.put(p.getName(), p.getGameMode());
					plugin.oldLocation.put(p.getName(), p.getLocation());
					plugin.oldLevel.put(p.getName(), p.getLevel());
					Methods.teleportSpawn(p);
					Methods.loadInventory(p);
					Methods.giveKitSelector(p);
					if(plugin.Points){
						seePoints(p);
					}
					// Shows the title with no fade-in or fade-out and keeps it for 20 ticks, which
					// is one second.
					TitleAPI.sendTitle(p, 0, 20, 0, "Please select a Kit", "");
					// The new player's name is already in the list, so they receive their own join
					// message too.
					for(String ingameplayers : plugin.kitpvp){
						plugin.getServer().getPlayer(ingameplayers).sendMessage("§7[§5KitPvP§7] " + p.getDisplayName() + " §ajoined the game §7[§5" + Players + "§7/§5" + plugin.MaxPlayers + "§7]");
					}
					p.updateInventory();
				}else{
					p.sendMessage("§7[§5KitPvP§7] §cYou are already in a game!");
				}
			}
			if (args[0].equalsIgnoreCase("leave")) {
				if(plugin.kitpvp.contains(p.getName())){
					// Resetting first clears fire, effects, food and health. The saved inventory,
					// armor, game mode, location and level then replace the values that the reset
					// set.
					Methods.loadInventory(p);
					if(plugin.bossbar){
						BossBarAPI.removeBar(p);
					}
					ItemStack[] contents = plugin.oldItems.get(p.getName());
					p.getInventory().setContents(contents);
					ItemStack[] armor = plugin.oldArmor.get(p.getName());
					p.getInventory().setArmorContents(armor);
					GameMode gm = plugin.oldGamemode.get(p.getName());
					p.setGameMode(gm);
					Location loc = plugin.oldLocation.get(p.getName());
					p.teleport(loc);
					int l = plugin.oldLevel.get(p.getName());
					p.setLevel(l);
					// Removed before the broadcast, so the leaving player does not get the
					// left-the-game message.
					plugin.kitpvp.remove(p.getName());
					for(String ingameplayers : plugin.kitpvp){
						plugin.getServer().getPlayer(ingameplayers).sendMessage("§7[§5KitPvP§7] " + p.getDisplayName() + " §cleft the game");
					}
					p.updateInventory();
					// With BungeeCord on, leaving also disconnects the player, after their state
					// has been restored.
					if(plugin.BungeeCord){
						p.kickPlayer("§7[§5KitPvP§7] §cYou left the game");
					}
				}else{
					p.sendMessage("§7[§5KitPvP§7] §cYou are not in a game");
				}
			}
			if(args[0].equalsIgnoreCase("setspawn")){
				if(p.hasPermission("kitpvp.setspawn")){
					Methods.setSpawn(p);
					p.sendMessage("§7[§5KitPvP§7] §aYou set §7KITPVP_SPAWN");
				}else{
					p.sendMessage("§7[§5KitPvP§7] §cNo Permissions");
				}
			}
			if(args[0].equalsIgnoreCase("reload")){
				plugin.reloadConfig();
				p.sendMessage("§7[§5KitPvP§7] §aYou reload the config");
			}
			if(args[0].equalsIgnoreCase("enstats")){
				p.sendMessage("§7[§5KitPvP§7] §aYou enabled the stats");
			}
			if(args[0].equalsIgnoreCase("help")){
				sendHelp(p);
			}
			if(args[0].equalsIgnoreCase("kits")){
				Methods.openInv(p);
			}
			if(args[0].equalsIgnoreCase("points")){
				// Hands off to a separate command, run as the player, with their own name as the
				// argument.
				p.performCommand("pa see " + p.getName());
			}
			// Missing config entries read as 0. With no deaths, the KDR shown is simply the kill
			// count, so 5 kills and 0 deaths shows 5. Otherwise it is kills divided by deaths as a
			// double, so 7 kills and 2 deaths shows 3.5.
			if(args[0].equalsIgnoreCase("stats")){
				int kills = plugin.getConfig().getInt("Stats." + p.getUniqueId() + ".Kills");
				int deaths = plugin.getConfig().getInt("Stats." + p.getUniqueId() + ".Deaths");
				// Avoid division by zero; the deaths == 0 cases below don't use KDR
				double KDR = deaths != 0 ? (double) kills / deaths : 0;
				int points = plugin.points.getPoints(p);
				if(kills == 0 && deaths == 0){
					p.sendMessage("§a§kHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
					p.sendMessage("");
					p.sendMessage("§cKills: §50");
					p.sendMessage("§cDeath: §50");
					p.sendMessage("§cKDR: §50");
					if(plugin.Points){
						p.sendMessage("§cPoints: §5" + points);
					}
					p.sendMessage("");
					p.sendMessage("§a§kHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
				}else if(deaths == 0){
					p.sendMessage("§a§kHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
					p.sendMessage("");
					p.sendMessage("§cKills: §5" + kills);
					p.sendMessage("§cDeath: §50");
					p.sendMessage("§cKDR: §5" + kills);
					if(plugin.Points){
						p.sendMessage("§cPoints: §5" + points);
					}
					p.sendMessage("");
					p.sendMessage("§a§kHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
				}else{
					p.sendMessage("§a§kHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
					p.sendMessage("");
					p.sendMessage("§cKills: §5" + kills);
					p.sendMessage("§cDeath: §5" + deaths);
					p.sendMessage("§cKDR: §5" + KDR);
					if(plugin.Points){
						p.sendMessage("§cPoints: §5" + points);
					}
					p.sendMessage("");
					p.sendMessage("§a§kHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
				}
			}
			// The target runs "kit leave" as themselves, so leaving and restoring happen under the
			// target's own name.
			if(args.length == 2 && args[0].equalsIgnoreCase("kick")){
				Player ziel = plugin.getServer().getPlayer(args[1]);
				ziel.performCommand("kit leave");
				ziel.sendMessage("§7[§5KitPvP§7] You have been kicked");
			}
		}
		return true;
	}
	
	private void sendInfo(Player p){
		p.sendMessage("");
		p.sendMessage("§c******§7[§5KitPvP§7]§c******");
		p.sendMessage("§aAuthor: §eSampleAuthor");
		p.sendMessage("§aVersion: §e" + plugin.getDescription().getVersion());
		p.sendMessage("§aHelp: §e/kitpvp help");
		p.sendMessage("§c********************");
		p.sendMessage("");
	}
	private void sendHelp(Player p){
		p.sendMessage("");
		p.sendMessage("§9******§7[§5KitPvP§7]§9******");
		p.sendMessage("§a/kitpvp join");
		p.sendMessage("§a/kitpvp leave");
		p.sendMessage("§a/kitpvp stats");
		p.sendMessage("§e/kitpvp kick (name)");
		p.sendMessage("§c/kitpvp setspawn");
		p.sendMessage("§c/kitpvp reload");
		p.sendMessage("§9********************");
		p.sendMessage("");
	}
	
}
