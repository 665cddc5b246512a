// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

/** The enchantments of 1.8 by id, with their names and level ranges. */
public class EnchantmentWrapper extends Enchantment {
    public EnchantmentWrapper(int id) { super(id); }

    /**
     * Names and maximum levels come from switches on the id, whereas Bukkit's wrapper asks the
     * enchantment registered under that id.
     */
    @Override
    public String getName() {
        switch (getId()) {
            case 0: return "PROTECTION_ENVIRONMENTAL";
            case 1: return "PROTECTION_FIRE";
            case 2: return "PROTECTION_FALL";
            case 3: return "PROTECTION_EXPLOSIONS";
            case 4: return "PROTECTION_PROJECTILE";
            case 5: return "OXYGEN";
            case 6: return "WATER_WORKER";
            case 7: return "THORNS";
            case 8: return "DEPTH_STRIDER";
            case 16: return "DAMAGE_ALL";
            case 17: return "DAMAGE_UNDEAD";
            case 18: return "DAMAGE_ARTHROPODS";
            case 19: return "KNOCKBACK";
            case 20: return "FIRE_ASPECT";
            case 21: return "LOOT_BONUS_MOBS";
            case 32: return "DIG_SPEED";
            case 33: return "SILK_TOUCH";
            case 34: return "DURABILITY";
            case 35: return "LOOT_BONUS_BLOCKS";
            case 48: return "ARROW_DAMAGE";
            case 49: return "ARROW_KNOCKBACK";
            case 50: return "ARROW_FIRE";
            case 51: return "ARROW_INFINITE";
            case 61: return "LUCK";
            case 62: return "LURE";
            default: return "UNKNOWN_ENCHANT_" + getId();
        }
    }

    @Override
    public int getMaxLevel() {
        switch (getId()) {
            case 6: case 33: case 50: case 51: return 1;
            case 19: case 20: case 49: return 2;
            case 5: case 7: case 8: case 21: case 34: case 35: case 61: case 62: return 3;
            case 0: case 1: case 2: case 3: case 4: return 4;
            default: return 5;
        }
    }

    @Override
    public int getStartLevel() { return 1; }

    /**
     * Always true, whereas the server checks whether the item's type can take the enchantment.
     */
    @Override
    public boolean canEnchantItem(ItemStack item) { return true; }
}
