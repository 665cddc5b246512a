/*
 * Keeps the plugin's chat messages in plugins/uKitPvP/messages.yml and formats them for sending.
 * setMessages writes a default for each key not yet in the file and also puts it into the static
 * cfg, which is loaded once when the class is first used. The getters then read from that cached
 * cfg, fill the %placeholders% with player names or numbers, and turn & colour codes into chat
 * colours. setMessages has to run before any getter, because a missing key gives a null string and
 * the replace calls on it would then fail.
 */
package me.Belrezo.KitPvP.Manager;

import java.io.File;
import java.io.IOException;

import me.Belrezo.KitPvP.KitPvP;
import me.Belrezo.KitPvP.Utils.Points;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Messages {

	/**
	 * This is loaded once, at class initialisation, so the getters do not see edits made to the
	 * file after that.
	 */
	private final static File file = new File("plugins//uKitPvP//messages.yml");
	private final static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void setMessages() {
		
		check("prefix", "&7[&5KitPvP&7] ");
		check("noPermissions", "&cNo Permissions.");
		check("joinmsg", "&5%player% &4joined the game &7[&5%ingameplayers%&7/&5%maxplayers%&7].");
		check("leavemsg", "%player% &cleft the game.");
		check("kitselection", "You selected the kit &5%kit%.");
		check("alreadyIngame", "&cYou are already ingame.");
		check("notIngame", "&cYou are not ingame.");
		check("querejoin", "&aYou joined the 1vs1 quere.");
		check("quereleave", "&cYou left the 1vs1 quere.");
		check("selectkit", "&cYou havn't selceted a kit.");
		check("in1vs1quere", "&cYou can't join, because you are in the 1vs1 quere.");
		check("notenaughpoints", "&cYou haven't enaugh points.");
		check("getPoints", "&aYou get %amount% points.");
		check("checkPoints", "&aYou have %amount% points.");
		check("succesfullysetspawn", "&aSuccesfully set the spawn &5%arena% %id%.");
		check("killmsg", "&5%killer% \ufffd7>>> \ufffd5%diedplayer%.");
		check("notcyourselfe", "&cYou can't challenge yourselfe.");
		check("isnotonline", "&cThe player &7%player% &cis not online.");
		check("nobodyhasakit", "&cNobody has selected a Kits.");
		check("arenacreated", "&aSuccesfully create Arena.");
		check("wait", "&7You will teleport in a few seconds.");
		check("getKitEveryman", "&7You get the kit &5%kit% &7from &5%player%.");
		check("isFull", "&cKitPvP is Full!");
		check("kickWhenFull", "&cYou were kicked for an Premium or Staff member.");
		check("enemyNotIngame", "&7%player% &cisn't ingame.");
		check("unkownCommand", "&cUnknown command. Type \"/kitpvp help\" for help.");
		check("youLeave", "&cYou leave the game.");
		check("playerisnotinlobby", "&cThe Player isn't in the KitPvP lobby.");
		check("notInLobby", "&cYou are not in the lobby.");
		check("noFFAArena", "&cThere is no FFA arena.");
		check("bought", "&6bought");
		check("exit", "&aExit");
		
	}
	
	/**
	 * Each call loads the file again and writes the default only when the key is missing, so
	 * values already edited in messages.yml are kept. setMessages therefore reads the file 32
	 * times.
	 */
	private static void check(String path, Object value) {
		
		// This is a fresh load, separate from the cached cfg, and is used only to test the file
		// and write to it.
		File file = new File("plugins//uKitPvP//messages.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
	    // createNewFile runs after loadConfiguration. So on a first run the loaded config is empty
	    // and every key counts as missing. I/O errors are printed only when debug is on.
	    if (!file.exists()) {
	      try {
	        file.createNewFile();
	      } catch (IOException e) {
	    	  
	        if (KitPvP.getInstance().debug) {
	        	e.printStackTrace();
	        }
	        
	      }
	    }
	    
	    if (!cfg.contains(path)) {
	    	
	      // The file is saved after each key that was added, so every default written so far is on
	      // disk even if a later save fails.
	      cfg.set(path, value);
	      try {
	        cfg.save(file);
	      } catch (IOException e) {
	    	  
	    	if (KitPvP.getInstance().debug) {
				e.printStackTrace();
			}
	    	
	      } 
	    }
	    
	    // the cached config was loaded before the defaults were written
	    if (!Messages.cfg.contains(path)) {
	      Messages.cfg.set(path, value);
	    }
	}
	
	public static String translate(String s) {
		// For example, "&aYou" becomes the green colour code followed by "You"; an & not followed
		// by a colour or format letter is left as it is.
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	public static String msg(String path) {
		
		// This is the generic lookup for keys that have no placeholders, such as noPermissions,
		// bought or exit.
		String msg = cfg.getString(path);
		msg = translate(msg);
		return msg;
	}
	
	public static String Prefix() {
		
		String msg = cfg.getString("prefix");
		return translate(msg);
	}
	
	public static String JoinMessage(Player p) {
		
		String msg = cfg.getString("joinmsg");
		msg = msg.replace("%player%", p.getDisplayName());
		msg = translate(msg);
		return msg;
	}
	
	public static String enimyNotIngame(Player p) {
		
		String msg = cfg.getString("enemyNotIngame");
		msg = msg.replace("%player%", p.getDisplayName());
		msg = translate(msg);
		return msg;
	}
	
	public static String LeaveMessage(Player p) {
		
		String msg = cfg.getString("leavemsg");
		msg = msg.replace("%player%", p.getDisplayName());
		msg = translate(msg);
		return msg;
	}
	
	public static String IsntOnline(String s) {
		
		String msg = cfg.getString("isnotonline");
		msg = msg.replace("%player%", s);
		msg = translate(msg);
		return msg;
	}
	
	public static String noPermissions() {
		
		String msg = cfg.getString("noPermissions");
		msg = translate(msg);
		return msg;
	}
	
	public static String kitselection(String kit) {
		
		String msg = cfg.getString("kitselection");
		msg = msg.replace("%kit%", kit);
		msg = translate(msg);
		return msg;
	}
	
	public static String getPoints(Integer a) {
		
		String msg = cfg.getString("getPoints");
		msg = msg.replace("%amount%", a.toString());
		msg = translate(msg);
		return msg;
	}
	
	public static String checkPoints(Player pl) {
		
		String msg = cfg.getString("checkPoints");
		
		// When Points.check() is false this returns null instead of a message, so callers have to
		// handle null.
		if (Points.check()) {
			Integer points = Points.getPoints(pl);
			msg = msg.replace("%amount%", points.toString());
			msg = translate(msg);
			return msg;
		} else {
			return null;
		}
	}
	
	/**
	 * a fills %arena% and id fills %id%. For example, a=1 and id=2 give "Succesfully set the spawn
	 * 1 2" in its colours.
	 */
	public static String susetSpawn(Integer a, Integer id) {
		
		String msg = cfg.getString("succesfullysetspawn");
		msg = msg.replace("%arena%", a.toString());
		msg = msg.replace("%id%", id.toString());
		msg = translate(msg);
		return msg;
	}
	
	public static String Killmsg(Player k, Player d) {
		
		String msg = cfg.getString("killmsg");
		// Both players are inserted by getName, not by display name as in the join and leave
		// messages.
		msg = msg.replace("%killer%", k.getName());
		msg = msg.replace("%diedplayer%", d.getName());
		msg = translate(msg);
		return msg;
	}
	
	public static String getKitEveryman(String s, Player p) {
		String msg = cfg.getString("getKitEveryman");
		msg = msg.replace("%kit%", s);
		// %kit% is filled before %player%, so a kit name that contains "%player%" would also be
		// replaced.
		msg = msg.replace("%player%", p.getDisplayName());
		msg = translate(msg);
		return msg;
	}
	
}
