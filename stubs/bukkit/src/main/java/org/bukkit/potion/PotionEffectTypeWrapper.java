// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.potion;

public class PotionEffectTypeWrapper extends PotionEffectType {
    private static final String[] NAMES = {null, "SPEED", "SLOW", "FAST_DIGGING", "SLOW_DIGGING", "INCREASE_DAMAGE",
            "HEAL", "HARM", "JUMP", "CONFUSION", "REGENERATION", "DAMAGE_RESISTANCE", "FIRE_RESISTANCE",
            "WATER_BREATHING", "INVISIBILITY", "BLINDNESS", "NIGHT_VISION", "HUNGER", "WEAKNESS", "POISON", "WITHER",
            "HEALTH_BOOST", "ABSORPTION", "SATURATION"};

    protected PotionEffectTypeWrapper(int id) { super(id); }

    public PotionEffectType getType() { return this; }

    @Override
    public String getName() { return NAMES[getId()]; }
}
