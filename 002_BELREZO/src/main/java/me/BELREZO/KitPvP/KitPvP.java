/*
 * Main plugin class holding the shared state that every kit and listener reads through its public
 * fields, and wiring those handlers up on enable. Settings are copied from the config into fields
 * when the instance is created. onEnable then registers listeners based on those toggles, binds
 * the kitpvp command and writes default config values to disk. Per-player state is kept as lists
 * and maps keyed by player name: one list per kit records who uses it, and clearKits drops a name
 * from the kit lists. onCommand sends spawn requests from players in the kitpvp list through "kit
 * leave".
 */
package me.BELREZO.KitPvP;

import java.util.ArrayList;
import java.util.HashMap;

import me.QuaroLio.PointsAPI.PointsAPI;
import me.BELREZO.KitPvP.Kits.CaptainAmerika;
import me.BELREZO.KitPvP.Kits.Flash;
import me.BELREZO.KitPvP.Kits.Hulk;
import me.BELREZO.KitPvP.Kits.Hunter;
import me.BELREZO.KitPvP.Kits.KitManager;
import me.BELREZO.KitPvP.Kits.Link;
import me.BELREZO.KitPvP.Kits.Police;
import me.BELREZO.KitPvP.Kits.Skorpion;
import me.BELREZO.KitPvP.Kits.Tank;
import me.BELREZO.KitPvP.Kits.Thor;
import me.BELREZO.KitPvP.commands.COMMAND_kitpvp;
import me.BELREZO.KitPvP.listener.BlockBreakEvent_Listener;
import me.BELREZO.KitPvP.listener.BlockPlaceEvent_Listener;
import me.BELREZO.KitPvP.listener.Bungeecord_Listener;
import me.BELREZO.KitPvP.listener.Game_Listener;
import me.BELREZO.KitPvP.listener.PlayerItemDropEvent_Listener;
import me.BELREZO.KitPvP.listener.Sign_Listener;
import me.BELREZO.events.ItemPickUp_Listener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class KitPvP extends JavaPlugin{
	/**
	 * Looked up by plugin name and cast; the field is null when no plugin with that name is
	 * loaded, since casting null succeeds.
	 */
	public PointsAPI points = (PointsAPI)Bukkit.getPluginManager().getPlugin("PointsAPI");
	/**
	 * These toggles and limits are read once, when the plugin object is built, so later edits to
	 * the config do not change them while this instance lives.
	 */
	public boolean ItemDrop = getConfig().getBoolean("Settings.ItemDrop");
	public boolean ItemPickUp = getConfig().getBoolean("Settings.ItemPickUp");
	public boolean BlockBreak = getConfig().getBoolean("Settings.BlockBreak");
	public boolean BlockPlace = getConfig().getBoolean("Settings.BlockPlace");
	public boolean BungeeCord = getConfig().getBoolean("Settings.BungeeCord");
	public boolean FallDamage = getConfig().getBoolean("Settings.FallDamage");
	public boolean Points = getConfig().getBoolean("Settings.Points");
	public boolean bossbar = getConfig().getBoolean("Settings.BossBar");
	public int KitSelectorItem = getConfig().getInt("Settings.KitSelectorItem");
	/**
	 * The key passed to getString is the color-translated form of the path text; the returned
	 * message itself is not color translated.
	 */
	public String noperm = getConfig().getString(ChatColor.translateAlternateColorCodes('&', "messages.noPermissions"));
	public String kitSelection = getConfig().getString(ChatColor.translateAlternateColorCodes('&', "messages.kitSelection"));
	public int MaxPlayers = getConfig().getInt("Settings.MaxIngamePlayers");
	/**
	 * Names of players currently taking part; onCommand checks it to decide whether a spawn
	 * request becomes "kit leave".
	 */
	public ArrayList<String> kitpvp = new ArrayList<String>();
	public String prefix = "§7[§5KitPvP§7] ";
	/**
	 * Per-player values keyed by player name; nothing in this class reads or writes them.
	 */
	public HashMap<String, ItemStack[]> oldItems = new HashMap<String, ItemStack[]>();
	public HashMap<String, ItemStack[]> oldArmor = new HashMap<String, ItemStack[]>();
	public HashMap<String, GameMode> oldGamemode = new HashMap<String, GameMode>();
	public HashMap<String, Location> oldLocation = new HashMap<String, Location>();
    public HashMap<String, Integer> oldLevel = new HashMap<String, Integer>();
	/**
	 * Each list holds names of players with that kit or state; Flash, Hulk and Hunter check flash,
	 * hulk and hunter, and Hulk uses inHulk as its cooldown set.
	 */
	public ArrayList<String> flight = new ArrayList<String>();
	public ArrayList<String> inHulk = new ArrayList<String>();
	public ArrayList<String> schield = new ArrayList<String>();
	public ArrayList<String> hunter = new ArrayList<String>();
	public ArrayList<String> tank = new ArrayList<String>();
	public ArrayList<String> skorpion = new ArrayList<String>();
	public ArrayList<String> vampier = new ArrayList<String>();
	public ArrayList<String> luna = new ArrayList<String>();
	public ArrayList<String> belrezo = new ArrayList<String>();
	public ArrayList<String> archer = new ArrayList<String>();
	public ArrayList<String> police = new ArrayList<String>();
	public ArrayList<String> knight = new ArrayList<String>();
	public ArrayList<String> warrior = new ArrayList<String>();
	public ArrayList<String> link = new ArrayList<String>();
	public ArrayList<String> soupmaster = new ArrayList<String>();
	public ArrayList<String> potter = new ArrayList<String>();
	public ArrayList<String> thor = new ArrayList<String>();
	public ArrayList<String> captainamerika = new ArrayList<String>();
	public ArrayList<String> flash = new ArrayList<String>();
	public ArrayList<String> hulk = new ArrayList<String>();

	public enum State{
		 RUNNING, FREE
	  }
    
	public void onEnable(){
        registerEvents();
        registerCommands();
        // Runs after the listeners are registered, so it only writes defaults to disk; the
        // settings fields were already filled at construction.
        loadConfig();
        System.out.println("[KitPvP] " + getDescription().getVersion() + " aktivated");
	}

	private void registerCommands(){
		COMMAND_kitpvp cmd_kitpvp = new COMMAND_kitpvp(this);
		// Requires a "kitpvp" command declared in the plugin description, since getCommand returns
		// null otherwise and setExecutor would throw.
		getCommand("kitpvp").setExecutor(cmd_kitpvp);
	}

	/**
	 * The drop, pickup, break, place and BungeeCord listeners are registered only when their toggle is
	 * true. The kit classes register themselves in their constructors, so creating them is enough.
	 */
	private void registerEvents(){
        if(ItemDrop){
        	new PlayerItemDropEvent_Listener(this);
        }
        if(ItemPickUp){
        	new ItemPickUp_Listener(this);
        }
        if(BlockBreak){
        	new BlockBreakEvent_Listener(this);
        }
        if(BlockPlace){
        	new BlockPlaceEvent_Listener(this);
        }
        if(BungeeCord){
        	new Bungeecord_Listener(this);
        }
        new Sign_Listener(this);
        new Game_Listener(this);
        new KitManager(this);
        new Police(this);
        new Link(this);
        new Skorpion(this);
        new Tank(this);
        new Thor(this);
        new CaptainAmerika(this);
        new Flash(this);
        new Hulk(this);
        new Hunter(this);



	}

	public void loadConfig(){
        getConfig().options().copyDefaults(true);
		saveConfig();
	}

	/**
	 * Removes the name from each kit list checked below; vampier, soupmaster, potter, schield and
	 * state lists such as kitpvp and inHulk are left unchanged. ArrayList.remove drops only the
	 * first match, so a name added twice to one list would remain once.
	 */
	public void clearKits(Player p){
        if(luna.contains(p.getName())){
        	luna.remove(p.getName());
        }
        if(hunter.contains(p.getName())){
        	hunter.remove(p.getName());
        }
        if(archer.contains(p.getName())){
        	archer.remove(p.getName());
        }
        if(belrezo.contains(p.getName())){
        	belrezo.remove(p.getName());
        }
        if(warrior.contains(p.getName())){
        	warrior.remove(p.getName());
        }
        if(tank.contains(p.getName())){
        	tank.remove(p.getName());
        }
        if(police.contains(p.getName())) {
			police.remove(p.getName());
		}
        if(knight.contains(p.getName())){
			knight.remove(p.getName());
		}
        if(skorpion.contains(p.getName())) {
			skorpion.remove(p.getName());
		}
        if(link.contains(p.getName())){
			link.remove(p.getName());
		}
        if(thor.contains(p.getName())){
			thor.remove(p.getName());
		}
        if(captainamerika.contains(p.getName())){
			captainamerika.remove(p.getName());
		}
        if(flash.contains(p.getName())){
			flash.remove(p.getName());
		}
        if(hulk.contains(p.getName())){
			hulk.remove(p.getName());
		}
	}
	/**
	 * Receives only commands without their own executor, since kitpvp is bound to COMMAND_kitpvp.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			// Console and other non-player senders are ignored; returning true here and below
			// keeps Bukkit from printing usage text.
			return true;
		}
		Player p = (Player)sender;
		if(cmd.getName().equalsIgnoreCase("spawn")){
		   if(kitpvp.contains(p.getName())){
		   	   // The player runs "kit leave" as if typed, so that command's handler decides the
		   	   // outcome; players outside kitpvp get no response.
		   	   p.performCommand("kit leave");
		   }
		}
		return true;
	}
}
