/*
 * Contract for producing a wool item stack of a given color.
 */
package me.belrezo.kitpvp.version.wool;

import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemStack;

public interface KitPvPWool {

    ItemStack getWool(final DyeColor color);
}
