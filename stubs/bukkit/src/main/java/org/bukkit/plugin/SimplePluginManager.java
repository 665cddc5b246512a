// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPluginLoader;

/** Holds the plug-ins, their permissions and their event handlers. */
public final class SimplePluginManager implements PluginManager {
    /**
     * Keeps plug-ins and permissions in insertion-ordered maps keyed by plug-in name and
     * lower-cased permission name.
     */
    private final Server server;
    private final SimpleCommandMap commandMap;
    private final JavaPluginLoader loader;
    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final Map<String, Permission> permissions = new LinkedHashMap<String, Permission>();

    public SimplePluginManager(Server server, SimpleCommandMap commandMap) {
        this.server = server;
        this.commandMap = commandMap;
        this.loader = new JavaPluginLoader(server);
    }

    public Plugin getPlugin(String name) { return plugins.get(name.replace(' ', '_')); }

    public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

    public boolean isPluginEnabled(String name) { return isPluginEnabled(getPlugin(name)); }

    public boolean isPluginEnabled(Plugin plugin) { return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled(); }

    public Plugin[] loadPlugins(File directory) { return loader.loadFolder(directory, this::add).toArray(new Plugin[0]); }

    /** Stand-in: loads the plug-ins whose plugin.yml is on the class path (all when names is empty). */
    public Plugin[] loadClasspathPlugins(ClassLoader classLoader, Collection<String> names) { return loader.loadClasspath(classLoader, names, this, this::add).toArray(new Plugin[0]); }

    /** A plug-in is known as soon as it is constructed, so the next ones' field initialisers find it. */
    private void add(Plugin p) {
        plugins.put(p.getName(), p);
        for (Permission perm : p.getDescription().getPermissions()) if (!permissions.containsKey(perm.getName())) addPermission(perm);
    }

    public void disablePlugins() {
        List<Plugin> list = new ArrayList<Plugin>(plugins.values());
        for (int i = list.size() - 1; i >= 0; i--) disablePlugin(list.get(i));
    }

    public void clearPlugins() {
        disablePlugins();
        plugins.clear();
        permissions.clear();
        HandlerList.unregisterAll();
    }

    /**
     * Runs handlers on the calling thread with no lock and none of the asynchronous-event thread
     * checks that Bukkit makes.
     */
    public void callEvent(Event event) {
        for (RegisteredListener rl : event.getHandlers().getRegisteredListeners()) {
            if (!rl.getPlugin().isEnabled()) continue;
            try {
                rl.callEvent(event);
            } catch (EventException ex) {
                Throwable cause = ex.getCause() == null ? ex : ex.getCause();
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + rl.getPlugin().getDescription().getFullName() + ": " + cause, cause);
            } catch (Throwable ex) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + rl.getPlugin().getDescription().getFullName() + ": " + ex, ex);
            }
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<Method>();
        for (Method m : listener.getClass().getMethods()) methods.add(m);
        for (Method m : listener.getClass().getDeclaredMethods()) methods.add(m);
        for (Method method : methods) {
            EventHandler eh = method.getAnnotation(EventHandler.class);
            // A handler with a bad signature is skipped silently; Bukkit logs it as an invalid
            // EventHandler method signature.
            if (eh == null || method.isBridge() || method.isSynthetic() || method.getParameterTypes().length != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) continue;
            Class<? extends Event> eventClass = method.getParameterTypes()[0].asSubclass(Event.class);
            method.setAccessible(true);
            EventExecutor executor = (l, event) -> {
                if (!eventClass.isAssignableFrom(event.getClass())) return;
                try {
                    method.invoke(l, event);
                } catch (InvocationTargetException ex) {
                    throw new EventException(ex.getCause());
                } catch (Throwable t) {
                    throw new EventException(t);
                }
            };
            registerEvent(eventClass, listener, eh.priority(), executor, plugin, eh.ignoreCancelled());
        }
    }

    /**
     * No enabled check here; Bukkit throws IllegalPluginAccessException when a disabled plug-in
     * registers an event.
     */
    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin, boolean ignoreCancelled) {
        getEventListeners(event).register(new RegisteredListener(listener, executor, priority, plugin, ignoreCancelled));
    }

    /** The HandlerList of the first class, from the event class up, that declares a static getHandlerList(). */
    private static HandlerList getEventListeners(Class<? extends Event> type) {
        for (Class<?> c = type; c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                throw new IllegalPluginAccessException(e.toString());
            }
        }
        throw new IllegalPluginAccessException("Unable to find handler list for event " + type.getName() + ". Static getHandlerList method required!");
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        commandMap.registerAll(plugin.getDescription().getName(), PluginCommandYamlParser.parse(plugin));
        // An exception thrown while enabling propagates to the caller; Bukkit catches and logs it.
        loader.enablePlugin(plugin);
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        // Each step is unguarded, so one that throws skips the rest; Bukkit catches and logs each
        // failure separately.
        loader.disablePlugin(plugin);
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        server.getMessenger().unregisterIncomingPluginChannel(plugin);
        server.getMessenger().unregisterOutgoingPluginChannel(plugin);
        HandlerList.unregisterAll(plugin);
    }

    public Permission getPermission(String name) { return permissions.get(name.toLowerCase()); }

    /**
     * Replaces a permission of the same name; Bukkit throws IllegalArgumentException when it is
     * already defined.
     */
    public void addPermission(Permission perm) { permissions.put(perm.getName().toLowerCase(), perm); }
}
