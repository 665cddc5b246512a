/*
 * Declares an arena type that has no state or behavior.
 */
package me.belrezo.kitpvp.arena;

public class SoloArena {
}
