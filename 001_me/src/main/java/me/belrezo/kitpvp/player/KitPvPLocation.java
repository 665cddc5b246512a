/*
 * Lists where a loaded player currently is; every UltimatePlayer starts at LOBBY.
 */
package me.belrezo.kitpvp.player;

public enum KitPvPLocation {
    LOBBY,
    FFA,
    ONE_VERSUS_ONE
}
