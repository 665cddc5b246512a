// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** A dropped item lying in the world; it can be picked up once its pickup delay has run out. */
public class CraftItem extends CraftEntity implements Item {
    private ItemStack stack;
    private int pickupDelay = 10;

    public CraftItem(CraftServer server, Location location, ItemStack stack) {
        super(server, null, location);
        this.stack = stack.clone();
    }

    public ItemStack getItemStack() { return stack; }
    public void setPickupDelay(int delay) { pickupDelay = Math.min(delay, Short.MAX_VALUE); }
    public EntityType getType() { return EntityType.DROPPED_ITEM; }
}
