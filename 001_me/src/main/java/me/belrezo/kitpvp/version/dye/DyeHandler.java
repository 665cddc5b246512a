/*
 * Always delegates to a single DyeOld instance, so getDye returns whatever that lookup gives.
 */
package me.belrezo.kitpvp.version.dye;

import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemStack;

public class DyeHandler {

    private static final KitPvPDye dye = new DyeOld();

    public static ItemStack getDye(DyeColor color) {
        if (dye != null) {
            return dye.getDye(color);
        }
        return null;
    }
}
