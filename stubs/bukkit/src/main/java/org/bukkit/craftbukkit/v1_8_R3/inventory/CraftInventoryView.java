// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * The window a player has open: a menu over the player's inventory, or (no menu) the player's
 * own crafting grid over it.
 */
public class CraftInventoryView extends InventoryView {
    private final HumanEntity player;
    private final Inventory top;
    private final Inventory bottom;

    /** The view with no menu open. */
    public CraftInventoryView(HumanEntity player) {
        this(player, new CraftInventory(5, "container.crafting", InventoryType.CRAFTING));
    }

    public CraftInventoryView(HumanEntity player, Inventory top) {
        this.player = player; this.top = top; this.bottom = player.getInventory();
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return bottom; }
    public HumanEntity getPlayer() { return player; }
    public InventoryType getType() { return top.getType(); }
}
