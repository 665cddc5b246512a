/*
 * Event object that carries the arena that started, holding one final reference set by the
 * constructor.
 */
package me.belrezo.kitpvp.api.events;

import me.belrezo.kitpvp.arena.Arena;

public class ArenaStartEvent extends KitPvPEvent {

    private final Arena arena;

    public ArenaStartEvent(Arena arena) {
        this.arena = arena;
    }

    public Arena getArena() {
        return arena;
    }
}
