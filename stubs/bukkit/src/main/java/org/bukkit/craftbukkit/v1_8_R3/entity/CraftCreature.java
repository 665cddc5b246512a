// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Creature;
import org.bukkit.entity.LivingEntity;

/** A mob with a target it goes after. */
public abstract class CraftCreature extends CraftLivingEntity implements Creature {
    private LivingEntity target;

    protected CraftCreature(CraftServer server, Location location) { super(server, null, location); }

    public void setTarget(LivingEntity target) { this.target = target; }
}
