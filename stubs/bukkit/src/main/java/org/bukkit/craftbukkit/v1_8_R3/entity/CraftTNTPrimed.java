// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;

/** Lit TNT: it explodes when its fuse ticks reach 0. */
public class CraftTNTPrimed extends CraftEntity implements TNTPrimed {
    private int fuseTicks = 80;

    public CraftTNTPrimed(CraftServer server, Location location) { super(server, null, location); }

    public void setFuseTicks(int fuseTicks) { this.fuseTicks = fuseTicks; }
    public EntityType getType() { return EntityType.PRIMED_TNT; }
}
