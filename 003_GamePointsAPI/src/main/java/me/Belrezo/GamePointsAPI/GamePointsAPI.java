/*
 * Keeps an integer point total for each player in the plugin config, keyed by the player's UUID
 * string, and exposes static accessors plus a /gamepoints command. onEnable has to run first
 * because it stores the instance that every static method reads, seeds DefaultPoints and registers
 * the join listener. When a player joins with no entry, DefaultPoints is written for them. Command
 * handling parses the arguments, resolves an online player or falls back to a lookup by name, then
 * calls the same static methods. Every write is followed at once by saveConfig.
 */
package me.Belrezo.GamePointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class GamePointsAPI extends JavaPlugin implements Listener{
	
	/**
	 * Stays null until onEnable runs, so calling the static methods earlier throws a
	 * NullPointerException.
	 */
	private static GamePointsAPI instance;
	
	String prefix = "§7[§5GamePoints§7] ";
	
	public void onEnable(){
		instance = this;
		// check writes the value only when the path is absent, so an edited DefaultPoints survives
		// restarts.
		check("DefaultPoints", 0);
		getServer().getPluginManager().registerEvents(this, this);
	}
	private void check(String path, Object value){
		if(!(getConfig().contains(path))){
			getConfig().set(path, value);
			saveConfig();
		}
	}
	public static Integer getPoints(Player p){
		// A missing UUID key yields 0, not DefaultPoints, so a player who has never joined reads
		// as 0.
		if(!(instance.getConfig().contains(getUUID(p)))){
			return 0;
		}else{
			return instance.getConfig().getInt(getUUID(p));
		}
	}
	public static void addPoints(Player p, Integer amount){
		// Read-modify-write with no floor: stored 5 with amount -8 becomes -3, and removePoints
		// can likewise leave totals below zero.
		instance.getConfig().set(getUUID(p), getPoints(p) + amount);
		instance.saveConfig();
	}
	public static void removePoints(Player p, Integer amount){
		instance.getConfig().set(getUUID(p), getPoints(p) - amount);
		instance.saveConfig();
	}
	public static void setPoints(Player p, Integer amount){
		instance.getConfig().set(getUUID(p), amount);
		instance.saveConfig();
	}
	/**
	 * Mirrors the Player overloads through the same UUID key, so an online player and their
	 * offline handle share one entry.
	 */
	public static Integer getPoints(OfflinePlayer p){
		if(!(instance.getConfig().contains(getUUID(p)))){
			return 0;
		}else{
			return instance.getConfig().getInt(getUUID(p));
		}
	}
	public static void addPoints(OfflinePlayer p, Integer amount){
		instance.getConfig().set(getUUID(p), getPoints(p) + amount);
		instance.saveConfig();
	}
	public static void removePoints(OfflinePlayer p, Integer amount){
		instance.getConfig().set(getUUID(p), getPoints(p) - amount);
		instance.saveConfig();
	}
	public static void setPoints(OfflinePlayer p, Integer amount){
		instance.getConfig().set(getUUID(p), amount);
		instance.saveConfig();
	}
	/**
	 * The UUID string is a top-level config key that sits beside DefaultPoints.
	 */
	private static String getUUID(Player p){
		return p.getUniqueId().toString();
	}
	private static String getUUID(OfflinePlayer p){
		return p.getUniqueId().toString();
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(!(getConfig().contains(getUUID(p)))){
			// Copies the current DefaultPoints value, so later edits to the default do not change
			// entries that already exist.
			getConfig().set(getUUID(p), getConfig().getInt("DefaultPoints"));
			saveConfig();
		}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
			if(cmd.getName().equalsIgnoreCase("gamepoints")){
				if(args.length == 0){
					sender.sendMessage("§4*****§7[§5GamePoints§7]§4*****");
					sender.sendMessage("§aDeveloper: §eExampleDev");
					sender.sendMessage("§aVersion: §e" + getDescription().getVersion());
					sender.sendMessage("§aHelp Page §e/gp help");
					sender.sendMessage("§4*********************");
				}
				// The help check and the subcommand chain are separate ifs, and an unknown first
				// argument sends no reply.
				if(args.length >= 1){
					if(args[0].equalsIgnoreCase("help")){
						sender.sendMessage("§4*****§7[§5GamePoints§7]§4*****");
						sender.sendMessage("§a/gp add (Player) (amount)");
						sender.sendMessage("§a/gp remove (Player) (amount)");
						sender.sendMessage("§a/gp set (Player) (amount)");
						sender.sendMessage("§a/gp see (Player)");
						sender.sendMessage("§4*********************");
					}
					if(args[0].equalsIgnoreCase("add")){
						// Requires exactly three arguments with an optional sign followed by
						// digits; otherwise the usage line is shown.
						if(args.length == 3 && args[2].matches("[-+]?\\d+")){
							// getPlayer matches online players only, and a null result falls
							// through to the lookup by name.
							Player target = Bukkit.getServer().getPlayer(args[1]);
							if(target != null){
								int value = Integer.valueOf(args[2]);
								addPoints(target, value);
								// Shows the new total and then the amount, so stored 5 plus 3
								// prints "name 8 + 3".
								sender.sendMessage(prefix + target.getName() + " " + getPoints(target) + " + " + value);
							}else{
								OfflinePlayer otarget = Bukkit.getServer().getOfflinePlayer(args[1]);
								int value = Integer.valueOf(args[2]);
								addPoints(otarget, value);
								sender.sendMessage(prefix + otarget.getName() + " " + getPoints(otarget) + " + " + value);
							}
						}else{
							sender.sendMessage(prefix + "§c/gamepoints add (Player) (amount)");
						}
					}else if(args[0].equalsIgnoreCase("remove")){
						if(args.length == 3 && args[2].matches("[-+]?\\d+")){
							Player target = Bukkit.getServer().getPlayer(args[1]);
							if(target != null){
								// Stored 10 minus 4 leaves 6, and adding value back prints "name
								// 10 - 4".
								int value = Integer.valueOf(args[2]);
								removePoints(target, value);
								// shows the total before removal
								sender.sendMessage(prefix + target.getName() + " " + (getPoints(target)+value) + " - " + value);
							}else{
								OfflinePlayer otarget = Bukkit.getServer().getOfflinePlayer(args[1]);
								int value = Integer.valueOf(args[2]);
								removePoints(otarget, value);
								sender.sendMessage(prefix + otarget.getName() + " " + (getPoints(otarget)+value) + " - " + value);
							}
						}else{
							sender.sendMessage(prefix + "§c/gamepoints remove (Player) (amount)");
						}
					}else if(args[0].equalsIgnoreCase("set")){
						if(args.length == 3 && args[2].matches("[-+]?\\d+")){
							Player target = Bukkit.getServer().getPlayer(args[1]);
							if(target != null){
								int value = Integer.valueOf(args[2]);
								setPoints(target, value);
								// Both numbers are the same here, since the total was just set to
								// value.
								sender.sendMessage(prefix + target.getName() + " " + getPoints(target) + " -->" + value);
							}else{
								OfflinePlayer otarget = Bukkit.getServer().getOfflinePlayer(args[1]);
								int value = Integer.valueOf(args[2]);
								setPoints(otarget, value);
								sender.sendMessage(prefix + otarget.getName() + " " + getPoints(otarget) + " -->" + value);
							}
						}else{
							sender.sendMessage(prefix + "§c/gamepoints set (Player) (amount)");
						}
					}else if(args[0].equalsIgnoreCase("see")){
						// see takes exactly two arguments and changes nothing.
						if(args.length == 2){
							Player target = Bukkit.getServer().getPlayer(args[1]);
							if(target != null){
								sender.sendMessage(prefix + target.getName() + " --> " + (getPoints(target)));
							}else{
								OfflinePlayer otarget = Bukkit.getServer().getOfflinePlayer(args[1]);
								sender.sendMessage(prefix + otarget.getName() + " --> " + (getPoints(otarget)));
							}
						}else{
							sender.sendMessage(prefix + "§c/gamepoints see (Player)");
						}
					}
					
				}
			}
			// Always returns true, so Bukkit never prints the command's usage text; bad input gets
			// only the plugin's own messages.
			return true;
	}
}
