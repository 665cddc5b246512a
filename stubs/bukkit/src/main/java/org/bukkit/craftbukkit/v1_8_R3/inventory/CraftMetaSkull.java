// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Objects;

import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** A head with the name of the player whose skin it shows. */
public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private String owner;

    public CraftMetaSkull() { }

    public CraftMetaSkull(ItemMeta meta) {
        super(meta);
        if (meta instanceof SkullMeta) owner = ((SkullMeta) meta).getOwner();
    }

    public String getOwner() { return owner; }
    public boolean hasOwner() { return owner != null && !owner.isEmpty(); }

    /** Player names are at most 16 characters; a longer one is refused. */
    public boolean setOwner(String name) {
        if (name != null && name.length() > 16) return false;
        owner = name;
        return true;
    }

    @Override
    public boolean isEmpty() { return super.isEmpty() && !hasOwner(); }

    @Override
    public CraftMetaSkull clone() { return (CraftMetaSkull) super.clone(); }

    @Override
    public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((CraftMetaSkull) o).owner); }

    @Override
    public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(owner); }

    @Override
    public String toString() { return hasOwner() ? super.toString().replaceFirst("}$", (super.isEmpty() ? "" : " ") + "owner=" + owner + "}") : super.toString(); }
}
