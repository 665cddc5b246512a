// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's 36 slots (0-8 the hotbar), the four armour slots and the held hotbar slot. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    /** boots, leggings, chestplate, helmet, as getArmorContents orders them. */
    private final ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public CraftInventoryPlayer() { super(36, "container.inventory", InventoryType.PLAYER); }

    public ItemStack[] getArmorContents() {
        ItemStack[] out = new ItemStack[4];
        for (int i = 0; i < 4; i++) out[i] = armor(i);
        return out;
    }

    public void setArmorContents(ItemStack[] items) {
        if (items != null && items.length > 4) throw new IllegalArgumentException("Invalid inventory size; expected 4 or less");
        for (int i = 0; i < 4; i++) armor[i] = items == null || i >= items.length || isEmpty(items[i]) ? null : items[i].clone();
    }

    private ItemStack armor(int i) { return isEmpty(armor[i]) ? null : armor[i]; }
    private void armor(int i, ItemStack item) { armor[i] = isEmpty(item) ? null : item.clone(); }

    public ItemStack getHelmet() { return armor(3); }
    public ItemStack getChestplate() { return armor(2); }
    public void setHelmet(ItemStack helmet) { armor(3, helmet); }
    public void setChestplate(ItemStack chestplate) { armor(2, chestplate); }
    public void setLeggings(ItemStack leggings) { armor(1, leggings); }
    public void setBoots(ItemStack boots) { armor(0, boots); }

    /** The held stack itself, or an empty AIR stack when the hand is empty. */
    public ItemStack getItemInHand() {
        // The live stack, also while a throw has used it up to 0 (as the server's mirror of it).
        ItemStack in = items[heldSlot];
        return in != null ? in : new ItemStack(Material.AIR, 0);
    }

    public void setItemInHand(ItemStack stack) { setItem(heldSlot, stack); }
    public int getHeldItemSlot() { return heldSlot; }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        heldSlot = slot;
    }
}
