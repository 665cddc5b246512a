// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit;

/** Sounds and visual effects a world can play at a location (1.8 ids). */
public enum Effect {
    CLICK2(1000, Type.SOUND), CLICK1(1001, Type.SOUND), BOW_FIRE(1002, Type.SOUND), DOOR_TOGGLE(1003, Type.SOUND),
    EXTINGUISH(1004, Type.SOUND), RECORD_PLAY(1005, Type.SOUND), GHAST_SHRIEK(1007, Type.SOUND),
    GHAST_SHOOT(1008, Type.SOUND), BLAZE_SHOOT(1009, Type.SOUND), SMOKE(2000, Type.VISUAL),
    STEP_SOUND(2001, Type.SOUND), POTION_BREAK(2002, Type.VISUAL), ENDER_SIGNAL(2003, Type.VISUAL),
    MOBSPAWNER_FLAMES(2004, Type.VISUAL);

    private final int id;
    private final Type type;

    Effect(int id, Type type) { this.id = id; this.type = type; }

    @Deprecated
    public int getId() { return id; }

    public enum Type { SOUND, VISUAL, PARTICLE }
}
