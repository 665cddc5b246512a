/*
 * Event object that holds the player who left, set by the constructor and returned by its getter.
 */
package me.belrezo.kitpvp.api.events;

import org.bukkit.entity.Player;

public class KitPvPLeaveEvent extends KitPvPEvent {

    private final Player player;

    public KitPvPLeaveEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
