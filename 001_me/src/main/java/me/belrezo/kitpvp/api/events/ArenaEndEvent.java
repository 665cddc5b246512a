/*
 * Event object that carries the arena that ended; it only stores that arena and returns it.
 */
package me.belrezo.kitpvp.api.events;

import me.belrezo.kitpvp.arena.Arena;

public class ArenaEndEvent extends KitPvPEvent {

    private final Arena arena;

    public ArenaEndEvent(Arena arena) {
        this.arena = arena;
    }

    public Arena getArena() {
        return arena;
    }
}
