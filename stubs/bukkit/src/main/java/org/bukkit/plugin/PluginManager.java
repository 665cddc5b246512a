// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

/**
 * Declares only part of Bukkit's PluginManager; permission subscriptions, default permissions and
 * loader registration are absent.
 */
public interface PluginManager {
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    boolean isPluginEnabled(String name);

    boolean isPluginEnabled(Plugin plugin);

    Plugin[] loadPlugins(File directory);

    void disablePlugins();

    void clearPlugins();

    void callEvent(Event event) throws IllegalStateException;

    void registerEvents(Listener listener, Plugin plugin);

    void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin, boolean ignoreCancelled);

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);

    Permission getPermission(String name);

    void addPermission(Permission perm);
}
