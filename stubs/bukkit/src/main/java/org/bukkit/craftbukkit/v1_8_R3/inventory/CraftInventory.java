// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An inventory of slots in memory (a chest menu, the crafting grid). As on the server, setItem
 * stores a copy, while getItem hands out the stored stack itself, so changing it changes the slot.
 */
public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;
    private final InventoryType type;
    private final List<HumanEntity> viewers = new ArrayList<HumanEntity>();

    /** A chest menu as Bukkit.createInventory makes it: the size must be a multiple of 9. */
    public CraftInventory(int size, String title) {
        this(size, title, InventoryType.CHEST);
        if (size % 9 != 0 || size <= 0 || size > 54) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9! (" + size + ")");
        }
    }

    public CraftInventory(int size, String title, InventoryType type) {
        this.items = new ItemStack[size]; this.title = title == null ? type.getDefaultTitle() : title; this.type = type;
    }

    public int getSize() { return items.length; }
    /**
     * The limit is fixed at 64 in this stub; on the server it is the container's own limit, which
     * setMaxStackSize can change, and addItem's cap follows it.
     */
    public int getMaxStackSize() { return 64; }
    public String getName() { return title; }
    public String getTitle() { return title; }
    public InventoryType getType() { return type; }
    public List<HumanEntity> getViewers() { return viewers; }

    public ItemStack getItem(int index) { return isEmpty(items[index]) ? null : items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = isEmpty(item) ? null : item.clone(); }

    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < toAdd.length; i++) {
            ItemStack item = toAdd[i];
            if (item == null) throw new IllegalArgumentException("Item cannot be null");
            int left = item.getAmount();
            int max = Math.min(getMaxStackSize(), item.getMaxStackSize());
            for (int s = 0; s < getSize() && left > 0; s++) {
                ItemStack in = getItem(s);
                if (in != null && in.isSimilar(item) && in.getAmount() < max) {
                    int move = Math.min(left, max - in.getAmount());
                    in.setAmount(in.getAmount() + move);
                    left -= move;
                }
            }
            for (int s = firstEmpty(); s >= 0 && left > 0; s = firstEmpty()) {
                ItemStack put = item.clone();
                put.setAmount(Math.min(left, max));
                items[s] = put;
                left -= put.getAmount();
            }
            if (left > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    public ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[getSize()];
        for (int i = 0; i < out.length; i++) out[i] = getItem(i);
        return out;
    }

    public void setContents(ItemStack[] contents) {
        if (contents != null && contents.length > getSize()) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + getSize() + " or less");
        }
        for (int i = 0; i < getSize(); i++) setItem(i, contents == null || i >= contents.length ? null : contents[i]);
    }

    public boolean contains(Material material) { return first(material) >= 0; }

    public int first(Material material) {
        if (material == null) throw new IllegalArgumentException("Material cannot be null");
        for (int i = 0; i < getSize(); i++) if (getItem(i) != null && getItem(i).getType() == material) return i;
        return -1;
    }

    public int firstEmpty() {
        for (int i = 0; i < getSize(); i++) if (getItem(i) == null) return i;
        return -1;
    }

    public void remove(Material material) {
        if (material == null) throw new IllegalArgumentException("Material cannot be null");
        for (int i = 0; i < getSize(); i++) if (getItem(i) != null && getItem(i).getType() == material) clear(i);
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < getSize(); i++) if (getItem(i) != null && getItem(i).equals(item)) clear(i);
    }

    public void clear(int index) { items[index] = null; }

    public void clear() { Arrays.fill(items, 0, getSize(), null); }

    /**
     * The iterator walks a copied array, so its set() changes only that copy and not the slots,
     * unlike the server's inventory iterator, which writes set() back into the inventory. The
     * stacks it hands out are still the live slot stacks, so changing an amount does reach the
     * slot.
     */
    public ListIterator<ItemStack> iterator() { return Arrays.asList(getContents()).listIterator(); }

    protected static boolean isEmpty(ItemStack item) { return item == null || item.getType() == Material.AIR || item.getAmount() <= 0; }

    @Override
    public String toString() { return "Inventory{" + title + ", " + getSize() + " slots}"; }
}
