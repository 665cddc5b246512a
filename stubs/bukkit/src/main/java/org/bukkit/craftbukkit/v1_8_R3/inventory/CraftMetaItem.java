// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/** Name, lore, enchantments and flags of an item. */
public class CraftMetaItem implements ItemMeta {
    /**
     * An empty name or an empty lore list counts as set here, in isEmpty and in equals alike,
     * whereas CraftBukkit treats them as unset, the same as null.
     */
    private String displayName;
    private List<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public CraftMetaItem() { }

    /** Copies the common part of another meta. */
    public CraftMetaItem(ItemMeta meta) {
        if (meta == null) return;
        displayName = meta.getDisplayName();
        lore = meta.getLore();
        enchants.putAll(meta.getEnchants());
        flags.addAll(meta.getItemFlags());
    }

    public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }
    public Map<Enchantment, Integer> getEnchants() { return Collections.unmodifiableMap(new LinkedHashMap<Enchantment, Integer>(enchants)); }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) return false;
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    public void addItemFlags(ItemFlag... itemFlags) { Collections.addAll(flags, itemFlags); }
    public Set<ItemFlag> getItemFlags() { return Collections.unmodifiableSet(EnumSet.copyOf(flags)); }

    /** True when nothing is set, as on a fresh item. */
    public boolean isEmpty() { return displayName == null && lore == null && enchants.isEmpty() && flags.isEmpty(); }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem m = (CraftMetaItem) super.clone();
            if (lore != null) m.lore = new ArrayList<String>(lore);
            m.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
            m.flags = EnumSet.copyOf(flags);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CraftMetaItem) || o.getClass() != getClass()) return false;
        CraftMetaItem m = (CraftMetaItem) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
                && enchants.equals(m.enchants) && flags.equals(m.flags);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, enchants, flags); }

    /**
     * Builds this stub's own "meta{...}" text from the fields that are set, whereas CraftBukkit's
     * toString gives the meta type followed by its serialized fields.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("meta{");
        if (displayName != null) b.append("name=").append(displayName).append(' ');
        if (lore != null) b.append("lore=").append(lore).append(' ');
        if (!enchants.isEmpty()) {
            b.append("enchants={");
            for (Map.Entry<Enchantment, Integer> e : enchants.entrySet()) b.append(e.getKey().getName()).append('=').append(e.getValue()).append(' ');
            b.setLength(b.length() - 1);
            b.append("} ");
        }
        if (!flags.isEmpty()) b.append("flags=").append(flags).append(' ');
        if (b.charAt(b.length() - 1) == ' ') b.setLength(b.length() - 1);
        return b.append('}').toString();
    }
}
