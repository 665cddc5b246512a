// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/** The listeners of one event class, called in priority order (LOWEST first, MONITOR last). */
public class HandlerList {
    private static final ArrayList<HandlerList> allLists = new ArrayList<HandlerList>();
    private final EnumMap<EventPriority, List<RegisteredListener>> slots = new EnumMap<EventPriority, List<RegisteredListener>>(EventPriority.class);
    private volatile RegisteredListener[] handlers;

    public HandlerList() {
        for (EventPriority p : EventPriority.values()) slots.put(p, new ArrayList<RegisteredListener>());
        synchronized (allLists) { allLists.add(this); }
    }

    /**
     * Bukkit throws IllegalStateException when this listener is already registered at its
     * priority; this stub has no such check and adds the duplicate, which is then called twice per
     * event.
     */
    public synchronized void register(RegisteredListener listener) {
        slots.get(listener.getPriority()).add(listener);
        handlers = null;
    }

    public synchronized void unregister(Plugin plugin) {
        for (List<RegisteredListener> list : slots.values()) list.removeIf(l -> l.getPlugin().equals(plugin));
        handlers = null;
    }

    public synchronized void bake() {
        if (handlers != null) return;
        List<RegisteredListener> all = new ArrayList<RegisteredListener>();
        for (List<RegisteredListener> list : slots.values()) all.addAll(list);
        handlers = all.toArray(new RegisteredListener[0]);
    }

    public RegisteredListener[] getRegisteredListeners() {
        RegisteredListener[] h;
        while ((h = handlers) == null) bake();
        return h;
    }

    public static void unregisterAll() {
        for (HandlerList h : getHandlerLists()) {
            synchronized (h) {
                for (List<RegisteredListener> list : h.slots.values()) list.clear();
                h.handlers = null;
            }
        }
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList h : getHandlerLists()) h.unregister(plugin);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<HandlerList> getHandlerLists() {
        synchronized (allLists) { return (ArrayList<HandlerList>) allLists.clone(); }
    }
}
