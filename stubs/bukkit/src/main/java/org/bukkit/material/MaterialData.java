// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** A material with its 1.8 data value (colour, variant). */
public class MaterialData implements Cloneable {
    private final Material type;
    private byte data;

    public MaterialData(Material type) { this(type, (byte) 0); }
    @Deprecated
    public MaterialData(Material type, byte data) { this.type = type; this.data = data; }

    @Deprecated
    public byte getData() { return data; }
    @Deprecated
    public void setData(byte data) { this.data = data; }

    public ItemStack toItemStack(int amount) { return new ItemStack(type, amount, data); }

    @Override
    public MaterialData clone() {
        try { return (MaterialData) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaterialData && ((MaterialData) o).type == type && ((MaterialData) o).data == data;
    }

    @Override
    public int hashCode() { return type.hashCode() * 31 + data; }

    @Override
    public String toString() { return type + "(" + data + ")"; }
}
