/*
 * Declares a dye lookup by DyeColor whose getDye returns null for any colour.
 */
package me.belrezo.kitpvp.manager;

import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemStack;

public class DyeManager {

    public static ItemStack getDye(DyeColor color) {
        return null;
    }


    public class OldDye {

    }
}
