/*
 * Event object that holds the player entering the queue, set once and returned unchanged.
 */
package me.belrezo.kitpvp.api.events;

import org.bukkit.entity.Player;

public class QueueEnterEvent extends KitPvPEvent {

    private final Player player;

    public QueueEnterEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

}
