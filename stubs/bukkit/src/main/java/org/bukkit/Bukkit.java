// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Static access to the running server. */
public final class Bukkit {
    /**
     * Only part of Bukkit's static methods exist here; getPlayerExact and getIp, for example, are
     * missing, so calls to them do not compile.
     */
    private static Server server;

    private Bukkit() { }

    public static Server getServer() { return server; }

    /** Sets the running server; the stand-in allows a new one after the last has stopped (tests run several). */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static String getName() { return server.getName(); }

    public static String getVersion() { return server.getVersion(); }

    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static int getMaxPlayers() { return server.getMaxPlayers(); }

    public static int getPort() { return server.getPort(); }

    public static String getUpdateFolder() { return server.getUpdateFolder(); }

    public static File getUpdateFolderFile() { return server.getUpdateFolderFile(); }

    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }

    public static Player getPlayer(String name) { return server.getPlayer(name); }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static ServicesManager getServicesManager() { return server.getServicesManager(); }

    public static List<World> getWorlds() { return server.getWorlds(); }

    public static World getWorld(String name) { return server.getWorld(name); }

    public static void reload() { server.reload(); }

    public static Logger getLogger() { return server.getLogger(); }

    public static PluginCommand getPluginCommand(String name) { return server.getPluginCommand(name); }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException { return server.dispatchCommand(sender, commandLine); }

    public static boolean getOnlineMode() { return server.getOnlineMode(); }

    public static void shutdown() { server.shutdown(); }

    public static int broadcast(String message, String permission) { return server.broadcast(message, permission); }

    public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }

    public static OfflinePlayer getOfflinePlayer(UUID id) { return server.getOfflinePlayer(id); }

    public static File getWorldContainer() { return server.getWorldContainer(); }

    public static Messenger getMessenger() { return server.getMessenger(); }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
}
