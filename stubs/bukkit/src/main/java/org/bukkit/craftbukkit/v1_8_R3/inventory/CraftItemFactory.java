// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Which kind of meta an item type carries (heads, leather armour, the rest). */
public final class CraftItemFactory {
    private CraftItemFactory() { }

    /** A fresh meta for the type; null for AIR, which holds none. */
    public static ItemMeta getItemMeta(Material type) {
        switch (type) {
            case AIR:
                return null;
            case SKULL_ITEM:
                return new CraftMetaSkull();
            case LEATHER_HELMET: case LEATHER_CHESTPLATE: case LEATHER_LEGGINGS: case LEATHER_BOOTS:
                return new CraftMetaLeatherArmor();
            default:
                return new CraftMetaItem();
        }
    }

    public static boolean isApplicable(ItemMeta meta, Material type) { return type != Material.AIR && meta instanceof CraftMetaItem; }

    /** A copy of the meta in the kind that the type carries. */
    public static ItemMeta asMetaFor(ItemMeta meta, Material type) {
        ItemMeta fresh = getItemMeta(type);
        if (fresh == null) return null;
        if (fresh.getClass() == meta.getClass()) return meta.clone();
        if (fresh instanceof CraftMetaSkull) return new CraftMetaSkull(meta);
        if (fresh instanceof CraftMetaLeatherArmor) return new CraftMetaLeatherArmor(meta);
        return new CraftMetaItem(meta);
    }

    public static boolean isEmpty(ItemMeta meta) { return !(meta instanceof CraftMetaItem) || ((CraftMetaItem) meta).isEmpty(); }
}
