/*
 * Event object that pairs a player with the free-for-all arena they joined. Both references are
 * set once by the constructor and read through getters.
 */
package me.belrezo.kitpvp.api.events;

import me.belrezo.kitpvp.ffa.FreeForAllArena;

import org.bukkit.entity.Player;

public class FreeForAllJoinEvent extends KitPvPEvent {

    private final FreeForAllArena arena;
    private final Player player;

    public FreeForAllJoinEvent(Player player, FreeForAllArena arena) {
        this.player = player;
        this.arena = arena;
    }

    public FreeForAllArena getArena() {
        return arena;
    }

    public Player getPlayer() {
        return player;
    }
}
