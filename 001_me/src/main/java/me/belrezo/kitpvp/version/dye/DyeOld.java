/*
 * Builds a single dye item by wrapping the color in Bukkit's legacy Dye material data.
 */
package me.belrezo.kitpvp.version.dye;

import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dye;

public class DyeOld implements KitPvPDye {

    @Override
    public ItemStack getDye(DyeColor color) {
        Dye dye = new Dye(color);
        return dye.toItemStack(1);
    }
}
