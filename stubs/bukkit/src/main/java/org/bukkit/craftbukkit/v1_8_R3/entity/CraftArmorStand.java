// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/** An armor stand with what it holds and wears. */
public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
    /**
     * setVisible, setArms and setGravity only store a flag that nothing in this class reads, while
     * on the server they change how the stand looks and whether it falls.
     */
    private ItemStack hand, boots, leggings, chestplate, helmet;
    private boolean visible = true, arms, gravity = true;

    public CraftArmorStand(CraftServer server, Location location) { super(server, null, location); }

    private static ItemStack copy(ItemStack item) { return item == null ? null : item.clone(); }

    public ItemStack getItemInHand() { return copy(hand); }
    public void setItemInHand(ItemStack item) { hand = copy(item); }
    public void setBoots(ItemStack item) { boots = copy(item); }
    public void setLeggings(ItemStack item) { leggings = copy(item); }
    public ItemStack getChestplate() { return copy(chestplate); }
    public void setChestplate(ItemStack item) { chestplate = copy(item); }
    public ItemStack getHelmet() { return copy(helmet); }
    public void setHelmet(ItemStack item) { helmet = copy(item); }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setArms(boolean arms) { this.arms = arms; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    public EntityType getType() { return EntityType.ARMOR_STAND; }
}
