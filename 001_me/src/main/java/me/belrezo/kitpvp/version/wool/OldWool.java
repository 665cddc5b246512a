/*
 * Builds one wool item from the material named WOOL, using the color's wool data as its damage
 * value.
 */
package me.belrezo.kitpvp.version.wool;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class OldWool implements KitPvPWool {

    @Override
    public ItemStack getWool(DyeColor color) {
        return new ItemStack(Material.valueOf("WOOL"), 1, (short) color.getWoolData());
    }
}
