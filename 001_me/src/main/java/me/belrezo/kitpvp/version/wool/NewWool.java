/*
 * Returns a one-item stack of the flat wool material for each of the sixteen DyeColor constants. A
 * new stack is built on every call, so a caller can change the returned stack without affecting
 * later calls.
 */
package me.belrezo.kitpvp.version.wool;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NewWool implements KitPvPWool {

    @Override
    public ItemStack getWool(DyeColor color) {
        // A null color throws NullPointerException at the switch; any constant not listed falls to
        // default and yields null, so callers must check for it.
        return switch (color) {
            case WHITE -> new ItemStack(Material.WHITE_WOOL);
            case ORANGE -> new ItemStack(Material.ORANGE_WOOL);
            case MAGENTA -> new ItemStack(Material.MAGENTA_WOOL);
            case LIGHT_BLUE -> new ItemStack(Material.LIGHT_BLUE_WOOL);
            case YELLOW -> new ItemStack(Material.YELLOW_WOOL);
            case LIME -> new ItemStack(Material.LIME_WOOL);
            case PINK -> new ItemStack(Material.PINK_WOOL);
            case GRAY -> new ItemStack(Material.GRAY_WOOL);
            case LIGHT_GRAY -> new ItemStack(Material.LIGHT_GRAY_WOOL);
            case CYAN -> new ItemStack(Material.CYAN_WOOL);
            case PURPLE -> new ItemStack(Material.PURPLE_WOOL);
            case BLUE -> new ItemStack(Material.BLUE_WOOL);
            case BROWN -> new ItemStack(Material.BROWN_WOOL);
            case GREEN -> new ItemStack(Material.GREEN_WOOL);
            case RED -> new ItemStack(Material.RED_WOOL);
            case BLACK -> new ItemStack(Material.BLACK_WOOL);
            default -> null;
        };
    }
}
