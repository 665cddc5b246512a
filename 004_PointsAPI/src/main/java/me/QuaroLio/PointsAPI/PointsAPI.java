/*
 * Keeps a points count per player and stores it either in a MySQL table named Points or in
 * data.yml, keyed by the player's UUID string. onEnable reads config.yml and leaves sql non-null
 * only when the database connection works, and every read or write then picks storage by that null
 * check. Online players' points live in the players cache: onJoin loads it, the Player overloads
 * change it, and onQuit or onDisable writes it back. The /pa command and the chat prefix read and
 * set points through the same getPoints and setPoints methods.
 */
package me.QuaroLio.PointsAPI;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PointsAPI extends JavaPlugin implements Listener{
	
	/**
	 * Taken from getConfig() when the plug-in object is built; loadConfig may reassign it before
	 * onEnable reads the MySQL keys.
	 */
	FileConfiguration cfg = getConfig();
	
	/**
	 * Coloured tag put in front of every console and command message.
	 */
	private static String name = ChatColor.GOLD + "[" + ChatColor.AQUA + "PointsAPI" + ChatColor.GOLD + "] " + ChatColor.GREEN;
	
	/**
	 * Null means file mode, so every storage path falls back to data.yml.
	 */
	private MySQL sql;
	
	private File file = new File(getDataFolder(), "data.yml");
	
	/**
	 * Maps UUID strings to point counts when no database is in use.
	 */
	private FileConfiguration data;
	
	private String host, port, user, password, database;
	
	/**
	 * onChat reads this on the asynchronous chat thread while the join and quit handlers change
	 * it, hence a concurrent map.
	 */
	private ConcurrentHashMap<Player, Integer> players = new ConcurrentHashMap<Player, Integer>();
	
	private static PointsAPI instance = null;

	@Override
	public void onEnable() {
		instance = this;
		// data must be loaded before any handler can read it in file mode.
		data = YamlConfiguration.loadConfiguration(file);
		
		// Runs before the MySQL keys are read so that missing keys already hold their defaults.
		loadConfig();
		
		host = cfg.getString("mysql.host");
		port = cfg.getString("mysql.port");
		database = cfg.getString("mysql.database");
		user = cfg.getString("mysql.user");
		password = cfg.getString("mysql.password");
		
		Bukkit.getPluginManager().registerEvents(this, this);
		new Updater(this, 14);
		
		// Any exception from building, opening or creating the table falls to the outer catch,
		// which leaves the plug-in in file mode.
		if(getConfig().getBoolean("mysql.enable")){
			try {
				sql = new MySQL(this, host, port, database, user, password);
				sql.openConnection();
				sql.updateSQL("CREATE TABLE IF NOT EXISTS Points (player varchar(50) NOT NULL DEFAULT '', points int(20),PRIMARY KEY (player),UNIQUE KEY player (player))");
				Bukkit.getConsoleSender().sendMessage(name + "Linked to database");
				try {
					sql.openConnection();
					sql.updateSQL("CREATE TABLE IF NOT EXISTS Points (player varchar(50) NOT NULL DEFAULT '', points int(20),PRIMARY KEY (player),UNIQUE KEY player (player))");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage(name + "Can't connect to mysql database. Using data.yml");
				sql = null;
			}
		}else{
			sql = null;
		}

		
		Bukkit.getConsoleSender().sendMessage(name + "Enabled PointsAPI (Version: " + getDescription().getVersion() + ")");
	}
	
	@Override
	public void onDisable(){
		// The server disables its plug-ins before the players quit, so the cache is written here.
		for(Player p : players.keySet()) update(p);
		if(sql != null && sql.checkConnection()){
			sql.closeConnection();
		}
		Bukkit.getConsoleSender().sendMessage(name + "Disabled PointsAPI (Version: " + getDescription().getVersion() + ")");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
		// Subcommands are checked with separate ifs, so an unknown first argument gets no reply.
		if(cmd.getName().equalsIgnoreCase("pa")){
			if(args.length == 0){
				sender.sendMessage(name + getDescription().getName() + " " + getDescription().getVersion() + " " + getDescription().getAuthors());
				sender.sendMessage(name + "/pa help");
			}else{
				if(args[0].equalsIgnoreCase("see")){
					if(args.length == 2){
						if(sender.hasPermission("pa.manage")){
							// getPoints(OfflinePlayer) serves both online players, from the cache,
							// and offline ones, from storage.
							OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
							int points = getPoints(target);
							sender.sendMessage(name + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " → " + ChatColor.RED + points);
						}else{
							sender.sendMessage(name + "No Permission.");
						}
					}else{
						sender.sendMessage(name + "/pa see {player}");
					}
				}
				if(args[0].equalsIgnoreCase("help")){
					if(args.length == 1){
						sender.sendMessage(name + "/pa see {player}");
						sender.sendMessage(name + "/pa set {player} {points}");
					}else{
						sender.sendMessage(name + "/pa help");
					}
				}
				if(args[0].equalsIgnoreCase("set")){
					if(args.length == 3){
						if(sender.hasPermission("pa.manage")){
							OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
							// The old value is read before parsing, so the reply can show it next
							// to the new one.
							int before = getPoints(target);
							try{
							int after = Integer.parseInt(args[2]);
							setPoints(target, after);
							sender.sendMessage(name + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " ✔ " + ChatColor.RED + before + ChatColor.GREEN + "  → " + ChatColor.DARK_RED + after + ChatColor.GREEN + ".");
							}catch(NumberFormatException nfe){
								sender.sendMessage(name + "Please only use numbers.");
							}
							
						}
					}else{
						sender.sendMessage(name + "/pa set {player} {points}");
					}
				}
			}
		}
		
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}
	private void load(Player p){
		if(p!=null){
			int points = 0;
			if(sql != null){
				// In SQL mode a failed query throws here, and nothing is cached for the player.
				points = getInt("Points", "points", "player", p.getUniqueId().toString());
			}else{
				if(data.contains(p.getUniqueId()+"")){
					points = data.getInt(p.getUniqueId()+"", points);
				}
			}
			// A player with no stored entry starts at 0 in the cache.
			players.put(p, points);
		}
	}
	
	/**
	 * Writes the cached value to storage (data.yml on disk in file mode).
	 */
	private void update(Player p){
		// Only players who are in the cache are written, so a player whose load failed never
		// overwrites storage.
		if(p!=null && players.containsKey(p)){
			if(sql != null){
				setInt("Points", "points", "player", p.getUniqueId().toString(), players.get(p));
			}else{
				data.set(p.getUniqueId()+"", players.get(p));
				saveConfigs();
			}
		}
	}
	
	/**
	 * Reads and writes only the cache: with 10 cached and 5 added, 15 is cached; an uncached
	 * player counts as 0.
	 */
	public void addPoints(Player p, int points){
		int current = getPoints(p);
		int newPoints = current + points;
		setPoints(p, newPoints);
	}
	
	public void addPoints(OfflinePlayer p, int points){
		int current = getPoints(p);
		int newPoints = current + points;
		setPoints(p, newPoints);
	}
	
	public void removePoints(Player p, int points){
		int current = getPoints(p);
		// No lower bound is kept: 10 minus 15 stores -5.
		int newPoints = current - points;
		setPoints(p, newPoints);
	}
	
	public void removePoints(OfflinePlayer p, int points){
		int current = getPoints(p);
		int newPoints = current - points;
		setPoints(p, newPoints);
	}
	
	/**
	 * Changes only the cache; storage gets the value when the player quits or the plug-in is disabled.
	 */
	public void setPoints(Player p, int points){
		players.remove(p);
		players.put(p, points);
	}
	
	private void saveConfigs(){
		// Saves config.yml and data.yml together; a failed data.yml write only prints its stack
		// trace.
		saveConfig();
		try {
			data.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes storage directly, and the cached value of an online player too.
	 */
	public void setPoints(OfflinePlayer p, int points){
		// Keeps the cache in step so that the quit write does not restore the old value.
		if(p.isOnline()) players.put(p.getPlayer(), points);
		if(sql != null){
			String uuid = p.getUniqueId().toString();
			setInt("Points", "points", "player", uuid, points);
		}else{
			data.set(p.getUniqueId()+"", points);
			saveConfigs();
		}
	}
	
	public int getPoints(Player p){
		if(p==null) return 0;
		if(players == null) return 0;
		// Returns 0 for a player not in the cache, such as before onJoin or after onQuit.
		if(!players.containsKey(p)) return 0;
		return players.get(p);
	}
	
	public int getPoints(OfflinePlayer p){
		// An online player's points are in the cache, which the Player overloads change.
		if(p.isOnline()) return getPoints(p.getPlayer());
		if(sql != null){
			String uuid = p.getUniqueId().toString();
			return getInt("Points", "points", "player", uuid);
		}else{
			if(data.contains(p.getUniqueId()+"")){
				return data.getInt(p.getUniqueId()+"");
			}else{
				return 0;
			}
		}
	}

	/**
	 * Returns 0 when no row matches; if several rows matched, the last one would win. A failed
	 * query throws, so no 0 is cached on join and written over the stored points on quit.
	 */
	private int getInt(String table, String collum, String field, String search){
		// In file mode the method returns 0 at once.
		int back = 0;
		if(sql == null) return back;
		if(!sql.checkConnection()){
			sql.openConnection();
		}
		Connection conn = sql.getConnection();
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery("SELECT * FROM "+table+" WHERE "+field+" = '"+search+"'");
			// player is the primary key, so at most one row comes back for a UUID.
			while (rs.next()){
				back = rs.getInt(collum);
			}
			rs.close();
			st.close();
			return back;
		} catch (SQLException e) {
			throw new IllegalStateException("Could not read the points of " + search + ": " + e.getMessage(), e);
		}
	}
	
	private void setInt(String table, String collum, String field, String search, int set){
		// Inserts a row for a new UUID, or updates the points of the existing row through the
		// primary key.
		sql.updateSQL("INSERT INTO "+table+" ("+field+","+collum+") VALUES ('"+search+"','"+set+"') ON DUPLICATE KEY UPDATE "+collum+" = "+set+"");
	}
	
	public static PointsAPI getInstance(){
		// Returns the object set in onEnable once the server has enabled the plug-in.
		if(instance == null){
			instance = new PointsAPI();
		}
		return instance;
	}

	private void loadConfig(){
		// On first start the defaults are copied and saved; later starts reuse the existing file
		// and only refresh the version header.
		if(!(new File(getDataFolder(), "config.yml").exists())){
			cfg.options().header("Version " + getDescription().getVersion());
			cfg.options().copyDefaults(true);
			saveConfig();
		}else{
			cfg = getConfig();
			cfg.options().header("Version " + getDescription().getVersion());
		}
		
		// Each missing key gets a default, so older config files gain new keys without losing set
		// values.
		if(!getConfig().contains("display_in_chat")){getConfig().set("display_in_chat", true);}
		if(!getConfig().contains("prefix")){getConfig().set("prefix", "&7[&a%points%&7]");}
		
		if(!getConfig().contains("mysql.enable")){getConfig().set("mysql.enable", true);}
		if(!getConfig().contains("mysql.host")){getConfig().set("mysql.host", "localhost");}
		if(!getConfig().contains("mysql.port")){getConfig().set("mysql.port", 3306);}
		if(!getConfig().contains("mysql.database")){getConfig().set("mysql.database", "PointsAPI");}
		if(!getConfig().contains("mysql.user")){getConfig().set("mysql.user", "root");}
		if(!getConfig().contains("mysql.password")){getConfig().set("mysql.password", "password");}

		saveConfig();
	}

	@EventHandler(priority=EventPriority.NORMAL)
	public void onChat(AsyncPlayerChatEvent e) throws SQLException{
		if(cfg.getBoolean("display_in_chat")){
			Player p = e.getPlayer();
			String prefix = cfg.getString("prefix");
			String format = e.getFormat();
			
			// Online players are read from the cache, so the chat thread does no storage access.
			int points = getPoints(p);
			
			// With the default prefix and 42 points, &7[&a%points%&7] becomes &7[&a42&7], then &
			// codes turn into colours and RESET stops them reaching the name.
			prefix = prefix.replace("%points%", points+"");
			
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			
			format = prefix + ChatColor.RESET + format;
			e.setFormat(format);
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onJoin(PlayerJoinEvent e){
		load(e.getPlayer());
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		// The write must come before the removal: update skips players no longer in the cache.
		update(e.getPlayer());
		players.remove(e.getPlayer());
	}
}
