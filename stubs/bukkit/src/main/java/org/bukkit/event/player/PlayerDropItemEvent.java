// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** A player drops an item; cancelled, the item goes back to the player. */
public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final Item drop;

    public PlayerDropItemEvent(Player player, Item drop) { super(player); this.drop = drop; }

    public Item getItemDrop() { return drop; }
}
