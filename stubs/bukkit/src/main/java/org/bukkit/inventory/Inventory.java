// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();
    int getMaxStackSize();
    /** The inventory's name (1.8; the title of a chest menu). */
    String getName();
    String getTitle();
    InventoryType getType();
    List<HumanEntity> getViewers();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    /** Fills matching stacks, then empty slots; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;
    ItemStack[] getContents();
    void setContents(ItemStack[] items) throws IllegalArgumentException;
    boolean contains(Material material) throws IllegalArgumentException;
    int first(Material material) throws IllegalArgumentException;
    int firstEmpty();
    void remove(Material material) throws IllegalArgumentException;
    void remove(ItemStack item);
    void clear(int index);
    void clear();
    @Override
    ListIterator<ItemStack> iterator();
}
