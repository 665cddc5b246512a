// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.potion;

/** The 1.8 potion effect types by id. */
public abstract class PotionEffectType {
    private static final PotionEffectType[] byId = new PotionEffectType[24];

    public static final PotionEffectType SPEED = new PotionEffectTypeWrapper(1);
    public static final PotionEffectType SLOW = new PotionEffectTypeWrapper(2);
    public static final PotionEffectType FAST_DIGGING = new PotionEffectTypeWrapper(3);
    public static final PotionEffectType SLOW_DIGGING = new PotionEffectTypeWrapper(4);
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectTypeWrapper(5);
    public static final PotionEffectType HEAL = new PotionEffectTypeWrapper(6);
    public static final PotionEffectType HARM = new PotionEffectTypeWrapper(7);
    public static final PotionEffectType JUMP = new PotionEffectTypeWrapper(8);
    public static final PotionEffectType CONFUSION = new PotionEffectTypeWrapper(9);
    public static final PotionEffectType REGENERATION = new PotionEffectTypeWrapper(10);
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectTypeWrapper(11);
    public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectTypeWrapper(12);
    public static final PotionEffectType WATER_BREATHING = new PotionEffectTypeWrapper(13);
    public static final PotionEffectType INVISIBILITY = new PotionEffectTypeWrapper(14);
    public static final PotionEffectType BLINDNESS = new PotionEffectTypeWrapper(15);
    public static final PotionEffectType NIGHT_VISION = new PotionEffectTypeWrapper(16);
    public static final PotionEffectType HUNGER = new PotionEffectTypeWrapper(17);
    public static final PotionEffectType WEAKNESS = new PotionEffectTypeWrapper(18);
    public static final PotionEffectType POISON = new PotionEffectTypeWrapper(19);
    public static final PotionEffectType WITHER = new PotionEffectTypeWrapper(20);
    public static final PotionEffectType HEALTH_BOOST = new PotionEffectTypeWrapper(21);
    public static final PotionEffectType ABSORPTION = new PotionEffectTypeWrapper(22);
    public static final PotionEffectType SATURATION = new PotionEffectTypeWrapper(23);

    private final int id;

    /**
     * Each instance writes itself into byId, and a second type with the same id silently replaces
     * the first; Bukkit fills the table only through registerPotionEffectType, which throws
     * IllegalArgumentException for an id or name already set.
     */
    protected PotionEffectType(int id) {
        this.id = id;
        byId[id] = this;
    }

    @Deprecated
    public int getId() { return id; }
    public abstract String getName();

    @Override
    public boolean equals(Object o) { return o instanceof PotionEffectType && ((PotionEffectType) o).id == id; }

    @Override
    public int hashCode() { return id; }

    @Override
    public String toString() { return "PotionEffectType[" + id + ", " + getName() + "]"; }

    /** Indexed by id; index 0 is null as in Bukkit. */
    public static PotionEffectType[] values() { return byId.clone(); }
}
