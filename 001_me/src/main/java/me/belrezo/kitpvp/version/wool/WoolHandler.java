package me.belrezo.kitpvp.version.wool;

import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemStack;

public class WoolHandler {

    /**
     * Servers before 1.13 have one wool material with a colour data value, later ones a material
     * per colour.
     */
    private static final KitPvPWool wool = MaterialUtil.isLegacy() ? new OldWool() : new NewWool();

    public static ItemStack getWool(DyeColor color) {
        return wool.getWool(color);
    }
}
