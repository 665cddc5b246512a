// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();
    /** The name, or null when none is set. */
    String getDisplayName();
    void setDisplayName(String name);
    boolean hasLore();
    /** A copy of the lore, or null when none is set. */
    List<String> getLore();
    void setLore(List<String> lore);
    Map<Enchantment, Integer> getEnchants();
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
    void addItemFlags(ItemFlag... itemFlags);
    Set<ItemFlag> getItemFlags();
    ItemMeta clone();
}
