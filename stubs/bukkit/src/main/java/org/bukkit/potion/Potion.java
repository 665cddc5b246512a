// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A potion as the 1.8 item data value encodes it: the type in bits 0-3, level II in bit 5,
 * splash in bit 14.
 */
public class Potion {
    private static final int TIER_BIT = 0x20, SPLASH_BIT = 0x4000;
    private PotionType type;
    private int level = 1;
    private boolean splash;

    public Potion(PotionType type) { this.type = type; }

    public Potion(PotionType type, int level) {
        this(type);
        if (type == null) throw new IllegalArgumentException("Type cannot be null");
        if (level <= 0 || level > 2) throw new IllegalArgumentException("Level must be 1 or 2");
        this.level = level;
    }

    public void setSplash(boolean isSplash) { this.splash = isSplash; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }

    @Deprecated
    public short toDamageValue() {
        if (type == PotionType.WATER) return 0;
        int damage = type == null ? 0 : type.getDamageValue();
        if (level == 2) damage |= TIER_BIT;
        damage |= splash ? SPLASH_BIT : 0x2000;
        return (short) damage;
    }

    public ItemStack toItemStack(int amount) { return new ItemStack(Material.POTION, amount, toDamageValue()); }
}
