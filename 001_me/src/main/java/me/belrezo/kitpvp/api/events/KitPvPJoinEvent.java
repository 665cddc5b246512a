/*
 * Event object that holds the player who joined, set by the constructor and returned by its
 * getter.
 */
package me.belrezo.kitpvp.api.events;

import org.bukkit.entity.Player;

public class KitPvPJoinEvent extends KitPvPEvent {

    private final Player player;

    public KitPvPJoinEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
