// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit;

/** Sounds and visual effects a world can play at a location (1.8 ids). */
public enum Effect {
    STEP_SOUND(2001), ENDER_SIGNAL(2003);

    private final int id;

    Effect(int id) { this.id = id; }

    @Deprecated
    public int getId() { return id; }
}
