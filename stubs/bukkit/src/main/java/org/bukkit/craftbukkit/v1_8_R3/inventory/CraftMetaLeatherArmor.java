// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Color;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/** Leather armour with its dye colour. */
public class CraftMetaLeatherArmor extends CraftMetaItem implements LeatherArmorMeta {
    /** The undyed leather colour. */
    public static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);
    private Color color = DEFAULT_LEATHER_COLOR;

    public CraftMetaLeatherArmor() { }

    public CraftMetaLeatherArmor(ItemMeta meta) {
        super(meta);
        if (meta instanceof LeatherArmorMeta) color = ((LeatherArmorMeta) meta).getColor();
    }

    public Color getColor() { return color; }

    @Override
    public boolean isEmpty() { return super.isEmpty() && DEFAULT_LEATHER_COLOR.equals(color); }

    @Override
    public CraftMetaLeatherArmor clone() { return (CraftMetaLeatherArmor) super.clone(); }

    @Override
    public boolean equals(Object o) { return super.equals(o) && color.equals(((CraftMetaLeatherArmor) o).color); }

    @Override
    public int hashCode() { return super.hashCode() * 31 + color.hashCode(); }

    /**
     * Appends the colour as "color=#" and hex digits to this stub's own text, whereas CraftBukkit
     * prints the meta type and serialized fields instead.
     */
    @Override
    public String toString() {
        return DEFAULT_LEATHER_COLOR.equals(color) ? super.toString()
                : super.toString().replaceFirst("}$", (super.isEmpty() ? "" : " ") + "color=#" + Integer.toHexString(color.asRGB()) + "}");
    }
}
