package me.belrezo.kitpvp.api.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Base of the plugin's own events. They share one handler list; the server hands each event only
 * to the handlers registered for its class.
 */
public abstract class KitPvPEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
