/*
 * Acts as the plugin entry point. On enable it constructs several kit-named objects, each given
 * this plugin, then binds four command names to executor instances and logs the version. The
 * public prefix and lists stay reachable through that plugin reference.
 */
package me.BELREZO.KitPvP;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public String prefix = "§b[KitPvP] ";
	
	/**
	 * These are public so any object holding the plugin reference can read or change them, and
	 * nothing here fills them.
	 */
	public ArrayList<String> hunter = new ArrayList<String>();
	public ArrayList<String> panzer = new ArrayList<String>();
	public ArrayList<String> skorpion = new ArrayList<String>();
	public ArrayList<String> vampier = new ArrayList<String>();
	public ArrayList<String> luna = new ArrayList<String>();
	public ArrayList<String> belrezo = new ArrayList<String>();
	public ArrayList<String> archer = new ArrayList<String>();
	
	public void onEnable() {
		registerEvents();
		registerCommands();
		System.out.println("[KitPvP] " + this.getDescription().getVersion() + " wurde erfolgreich geladen");
	}
	
	private void registerCommands() {
		COMMAND_hunter cmd_h = new COMMAND_hunter(this);
        // Bukkit's getCommand returns null for a name that plugin.yml does not declare, and
        // setExecutor would then throw, so each of these four names must be declared there.
        getCommand("hunter").setExecutor(cmd_h);
        kitLuna cmd_l = new kitLuna(this);
		getCommand("luna").setExecutor(cmd_l);
        kitBELREZO cmd_t = new kitBELREZO(this);
		getCommand("belrezo").setExecutor(cmd_t);
		kitArcher cmd_a = new kitArcher(this);
		getCommand("archer").setExecutor(cmd_a);
	}
	
	private void registerEvents() {
		new KitHunter(this);
		new kitLuna(this);
		new kitBELREZO(this);
		new kitArcher(this);
	}
	
	/**
	 * Sends the banner only to a player who types kit with no arguments. It always returns true,
	 * so Bukkit never prints the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("kit") && args.length == 0) {
				p.sendMessage("§c**********§bKitPvP§c**********");
				p.sendMessage("§eVersion: §a" + this.getDescription().getVersion());
				p.sendMessage("§eAuthor: §aSampleDev");
				p.sendMessage("§c******************************");
			}
		}
		return true;
	}

	
}
