/*
 * Carries one arena with the state it leaves and the state it enters, all fixed at construction;
 * handlers registered for this class read them through the getters.
 */
package me.belrezo.kitpvp.api.events;

import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaState;

/**
 * Fired before a 1vs1 arena moves from one state to the next.
 */
public class ArenaStateChangeEvent extends KitPvPEvent {

    private final Arena arena;
    private final ArenaState oldState;
    private final ArenaState newState;

    public ArenaStateChangeEvent(Arena arena, ArenaState oldState, ArenaState newState) {
        this.arena = arena;
        this.oldState = oldState;
        this.newState = newState;
    }

    public Arena getArena() {
        return arena;
    }

    public ArenaState getOldState() {
        return oldState;
    }

    public ArenaState getNewState() {
        return newState;
    }
}
