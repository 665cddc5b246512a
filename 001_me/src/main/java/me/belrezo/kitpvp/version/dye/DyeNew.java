/*
 * Returns a one-item stack of the flat dye material for each of the sixteen DyeColor constants. A
 * new stack is built on every call, so a caller can change the returned stack without affecting
 * later calls.
 */
package me.belrezo.kitpvp.version.dye;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DyeNew implements KitPvPDye {

    @Override
    public ItemStack getDye(DyeColor color) {
        // A null color throws NullPointerException at the switch; a constant not listed here falls
        // to default and yields null, which callers must handle.
        return switch (color) {
            case WHITE -> new ItemStack(Material.WHITE_DYE);
            case ORANGE -> new ItemStack(Material.ORANGE_DYE);
            case MAGENTA -> new ItemStack(Material.MAGENTA_DYE);
            case LIGHT_BLUE -> new ItemStack(Material.LIGHT_BLUE_DYE);
            case YELLOW -> new ItemStack(Material.YELLOW_DYE);
            case LIME -> new ItemStack(Material.LIME_DYE);
            case PINK -> new ItemStack(Material.PINK_DYE);
            case GRAY -> new ItemStack(Material.GRAY_DYE);
            case LIGHT_GRAY -> new ItemStack(Material.LIGHT_GRAY_DYE);
            case CYAN -> new ItemStack(Material.CYAN_DYE);
            case PURPLE -> new ItemStack(Material.PURPLE_DYE);
            case BLUE -> new ItemStack(Material.BLUE_DYE);
            case BROWN -> new ItemStack(Material.BROWN_DYE);
            case GREEN -> new ItemStack(Material.GREEN_DYE);
            case RED -> new ItemStack(Material.RED_DYE);
            case BLACK -> new ItemStack(Material.BLACK_DYE);
            default -> null;
        };
    }
}
