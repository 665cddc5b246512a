package me.belrezo.kitpvp.version.material;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Materials by their 1.13 names. Servers before 1.13 know them by an older name, some with a data
 * value, so each constant carries both and picks the one of the running server.
 */
public enum MaterialUtil {

    WOODEN_SWORD("WOODEN_SWORD", "WOOD_SWORD", 0),
    MUSHROOM_STEW("MUSHROOM_STEW", "MUSHROOM_SOUP", 0),
    GOLDEN_HELMET("GOLDEN_HELMET", "GOLD_HELMET", 0),
    GOLDEN_LEGGINGS("GOLDEN_LEGGINGS", "GOLD_LEGGINGS", 0),
    GOLDEN_BOOTS("GOLDEN_BOOTS", "GOLD_BOOTS", 0),
    PLAYER_HEAD("PLAYER_HEAD", "SKULL_ITEM", 3),
    SLIME_BALL("SLIME_BALL", "SLIME_BALL", 0),
    MAP("MAP", "EMPTY_MAP", 0),
    BLACK_STAINED_GLASS_PANE("BLACK_STAINED_GLASS_PANE", "STAINED_GLASS_PANE", 15),
    FIREWORK_STAR("FIREWORK_STAR", "FIREWORK_CHARGE", 0);

    /**
     * The server package ends in the version, e.g. "v1_8_R3"; its minor number decides the names.
     */
    private static final boolean LEGACY;

    static {
        String version = Bukkit.getServer().getClass().getPackage().getName();
        version = version.substring(version.lastIndexOf(".") + 1);
        LEGACY = version.startsWith("v1_") && Integer.parseInt(version.split("_")[1]) < 13;
    }

    private final String newName;
    private final String oldName;
    private final int oldData;

    MaterialUtil(String newName, String oldName, int oldData) {
        this.newName = newName;
        this.oldName = oldName;
        this.oldData = oldData;
    }

    public static boolean isLegacy() {
        return LEGACY;
    }

    public Material getMaterial() {
        return Material.getMaterial(LEGACY ? oldName : newName);
    }

    /**
     * One item of the material, with the old data value on servers before 1.13.
     */
    @SuppressWarnings("deprecation")
    public ItemStack getItemStack() {
        return new ItemStack(getMaterial(), 1, (short) (LEGACY ? oldData : 0));
    }
}
