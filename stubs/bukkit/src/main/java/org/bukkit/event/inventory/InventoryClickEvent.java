// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a raw slot of an open window (top inventory first, then the player's). */
public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private final ClickType click;
    private final InventoryAction action;
    private final SlotType slotType;
    private final int whichSlot;
    private final int rawSlot;
    private ItemStack current;

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        this.slotType = type; this.rawSlot = slot; this.whichSlot = view.convertSlot(slot);
        this.click = click; this.action = action;
    }

    public SlotType getSlotType() { return slotType; }
    public ItemStack getCursor() { return null; }

    /** The item in the clicked slot, null outside the window. */
    public ItemStack getCurrentItem() {
        if (slotType == SlotType.OUTSIDE) return current;
        return getView().getItem(rawSlot);
    }

    public void setCurrentItem(ItemStack stack) {
        if (slotType == SlotType.OUTSIDE) current = stack;
        else getView().setItem(rawSlot, stack);
    }

    public Inventory getClickedInventory() {
        if (rawSlot < 0) return null;
        return rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory();
    }

    public boolean isRightClick() { return click.isRightClick(); }
    public boolean isLeftClick() { return click.isLeftClick(); }
    public boolean isShiftClick() { return click.isShiftClick(); }
    public int getSlot() { return whichSlot; }
    public int getRawSlot() { return rawSlot; }
    public InventoryAction getAction() { return action; }
    public ClickType getClick() { return click; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
