/*
 * Event object that holds the player leaving the queue, set once and returned unchanged.
 */
package me.belrezo.kitpvp.api.events;

import org.bukkit.entity.Player;

public class QueueLeaveEvent extends KitPvPEvent {

    private final Player player;

    public QueueLeaveEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

}
