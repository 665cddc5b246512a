/*
 * Contract for producing a dye item stack of a given color.
 */
package me.belrezo.kitpvp.version.dye;

import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemStack;

public interface KitPvPDye {

    ItemStack getDye(DyeColor color);
}
