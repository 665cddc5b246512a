// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.potion;

/** The brewable potions of 1.8 with their item data values. */
public enum PotionType {
    WATER(0, 0), INSTANT_HEAL(5, 2);

    private final int damageValue;
    private final int maxLevel;

    PotionType(int damageValue, int maxLevel) { this.damageValue = damageValue; this.maxLevel = maxLevel; }

    @Deprecated
    public int getDamageValue() { return damageValue; }
    public int getMaxLevel() { return maxLevel; }
}
