// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.StandardMessenger;

/**
 * The plain server: one world, players in memory, plug-ins, commands, permissions, services,
 * plugin messages and a scheduler whose clock moves only by tick(n). Everything it prints goes to
 * one output: players' messages as "[Name] text" (colours stripped), console and log lines as they are.
 */
public final class CraftServer implements Server {
    private final File dir;
    private final Consumer<String> out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final SimpleCommandMap commandMap = new SimpleCommandMap(this);
    private final SimplePluginManager pluginManager;
    private final CraftScheduler scheduler;
    private final SimpleServicesManager servicesManager = new SimpleServicesManager();
    private final StandardMessenger messenger = new StandardMessenger();
    private final ConsoleSender console = new ConsoleSender();
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<String, CraftWorld>();
    private final Map<UUID, CraftPlayer> players = new LinkedHashMap<UUID, CraftPlayer>();
    private final Map<UUID, CraftPlayer> known = new LinkedHashMap<UUID, CraftPlayer>();
    private final Set<UUID> ops = new HashSet<UUID>();
    private final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager();

    public CraftServer(File dir, Consumer<String> out) {
        this.dir = dir;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                print(r.getLevel() + ": " + r.getMessage());
                if (r.getThrown() != null && r.getLevel().intValue() >= Level.WARNING.intValue()) r.getThrown().printStackTrace();
            }

            @Override
            public void flush() { }

            @Override
            public void close() { }
        });
        Bukkit.setServer(this);
        scheduler = new CraftScheduler(logger);
        pluginManager = new SimplePluginManager(this, commandMap);
        CraftWorld world = new CraftWorld(this, "world");
        worlds.put(world.getName(), world);
    }

    /** Prints one output line (a player's message, a console message or a log line). */
    public void print(String line) {
        synchronized (out) { out.accept(line); }
    }

    /** Loads the plug-ins of plugins/ (jars) and enables them in dependency order. */
    public void loadFolderPlugins() { enable(pluginManager.loadPlugins(new File(dir, "plugins"))); }

    /** Loads the plug-ins on the class path whose names are given (all when none) and enables them. */
    public void loadClasspathPlugins(ClassLoader cl, Collection<String> names) { enable(pluginManager.loadClasspathPlugins(cl, names)); }

    private void enable(Plugin[] plugins) {
        for (Plugin p : plugins) pluginManager.enablePlugin(p);
    }

    /** A player connects: PlayerJoinEvent, then the join message to everyone. */
    public CraftPlayer join(String name) {
        CraftPlayer p = getPlayerExact(name);
        if (p != null) return p;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        p = known.get(id);
        if (p == null) {
            p = new CraftPlayer(this, name, id, getWorlds().get(0).getSpawnLocation());
            known.put(id, p);
        }
        p.setOnline(true);
        players.put(id, p);
        PlayerJoinEvent event = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) broadcastMessage(event.getJoinMessage());
        return p;
    }

    /** A player disconnects: PlayerQuitEvent, then the quit message to those left. */
    public void quit(Player player) {
        CraftPlayer p = players.get(player.getUniqueId());
        if (p == null) return;
        PlayerQuitEvent event = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
        p.quitting = true;
        pluginManager.callEvent(event);
        p.quitting = false;
        players.remove(p.getUniqueId());
        p.setOnline(false);
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) broadcastMessage(event.getQuitMessage());
    }

    /** A command typed on the console (without its slash); an exception inside is logged. */
    public void consoleCommand(String commandLine) {
        try {
            dispatchCommand(console, commandLine);
        } catch (CommandException ex) {
            logger.log(Level.SEVERE, ex.getMessage() + ": " + ex.getCause(), ex.getCause());
        }
    }

    /** Moves the clock n ticks; each tick runs the tasks then due. */
    public void tick(int n) { scheduler.tick(n); }

    /** Stops as a server does: plug-ins disabled (last enabled first), then players let go. */
    public void stop() {
        pluginManager.clearPlugins();
        scheduler.cancelAllTasks();
        for (CraftPlayer p : players.values()) p.setOnline(false);
        players.clear();
        commandMap.clearCommands();
        HandlerList.unregisterAll();
        if (Bukkit.getServer() == this) Bukkit.setServer(null);
    }

    boolean hasPermission(CraftPlayer p, Map<String, Boolean> grants, String name) {
        name = name.toLowerCase();
        if (grants.containsKey(name)) return grants.get(name);
        // An operator gets true here for every permission not explicitly set, even one whose
        // default is false or NOT_OP; Bukkit's permissible instead evaluates the permission's
        // default for an op, so such permissions stay false.
        if (p.isOp()) return true;
        for (Map.Entry<String, Boolean> e : grants.entrySet()) {
            Permission granted = e.getValue() ? pluginManager.getPermission(e.getKey()) : null;
            // Only direct children set to true count here, and only those of permissions granted
            // true; Bukkit also applies children set to false and follows children of children.
            if (granted != null && Boolean.TRUE.equals(granted.getChildren().get(name))) return true;
        }
        Permission perm = pluginManager.getPermission(name);
        return (perm != null ? perm.getDefault() : Permission.DEFAULT_PERMISSION).getValue(false);
    }

    boolean isOp(UUID id) { return ops.contains(id); }

    void setOp(UUID id, boolean op) {
        if (op) ops.add(id); else ops.remove(id);
    }

    public String getName() { return "CraftBukkit"; }

    public String getVersion() { return "stand-in (MC: 1.8.8)"; }

    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<Player>(players.values())); }

    /**
     * Fixed at 20 here; the server reads its player limit from its configuration.
     */
    public int getMaxPlayers() { return 20; }

    public int getPort() { return 25565; }

    public String getUpdateFolder() { return "update"; }

    public File getUpdateFolderFile() { return new File(new File(dir, "plugins"), getUpdateFolder()); }

    public int broadcastMessage(String message) { return broadcast(message, BROADCAST_CHANNEL_USERS); }

    public int broadcast(String message, String permission) {
        int count = 0;
        console.sendMessage(message);
        for (CraftPlayer p : new ArrayList<CraftPlayer>(players.values())) {
            if (permission.equals(BROADCAST_CHANNEL_USERS) || p.hasPermission(permission)) {
                p.sendMessage(message);
                count++;
            }
        }
        return count;
    }

    public CraftPlayer getPlayer(String name) {
        CraftPlayer found = getPlayerExact(name);
        if (found != null) return found;
        int delta = Integer.MAX_VALUE;
        for (CraftPlayer p : players.values()) {
            if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && p.getName().length() - name.length() < delta) {
                found = p;
                delta = p.getName().length() - name.length();
            }
        }
        return found;
    }

    public CraftPlayer getPlayerExact(String name) {
        for (CraftPlayer p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public CraftPlayer getPlayer(UUID id) { return players.get(id); }

    public SimplePluginManager getPluginManager() { return pluginManager; }

    public CraftScheduler getScheduler() { return scheduler; }

    public ServicesManager getServicesManager() { return servicesManager; }

    public List<World> getWorlds() { return new ArrayList<World>(worlds.values()); }

    public CraftWorld getWorld(String name) { return worlds.get(name); }

    public void reload() {
        pluginManager.clearPlugins();
        commandMap.clearCommands();
        loadFolderPlugins();
    }

    public Logger getLogger() { return logger; }

    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException {
        if (commandMap.dispatch(sender, commandLine)) return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /**
     * Always false here, which matches the offline-mode UUIDs built in join; the server returns
     * its configured online mode.
     */
    public boolean getOnlineMode() { return false; }

    public void shutdown() { stop(); }

    public OfflinePlayer getOfflinePlayer(String name) {
        CraftPlayer p = getPlayerExact(name);
        if (p != null) return p;
        for (CraftPlayer k : known.values()) if (k.getName().equalsIgnoreCase(name)) return new CraftOfflinePlayer(this, k.getName(), k.getUniqueId());
        return new CraftOfflinePlayer(this, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        CraftPlayer p = players.get(id);
        if (p != null) return p;
        return new CraftOfflinePlayer(this, known.containsKey(id) ? known.get(id).getName() : null, id);
    }

    public File getWorldContainer() { return dir; }

    public Messenger getMessenger() { return messenger; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    /**
     * The owner argument is dropped here, whereas the server's inventory keeps it and returns it
     * from getHolder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new CraftInventory(size, title); }

    public CraftScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        for (CraftPlayer p : players.values()) p.sendPluginMessage(source, channel, message);
    }

    /** The console: has every permission; what it is sent is printed as it is. */
    final class ConsoleSender implements ConsoleCommandSender {
        public void sendMessage(String message) { print(message); }

        public Server getServer() { return CraftServer.this; }

        public String getName() { return "CONSOLE"; }

        /**
         * Every name passes here; the server's console is an operator judged by each permission's
         * default, so a permission with default false or NOT_OP is denied to it.
         */
        public boolean hasPermission(String name) { return true; }

        public boolean isOp() { return true; }

        public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
    }
}
