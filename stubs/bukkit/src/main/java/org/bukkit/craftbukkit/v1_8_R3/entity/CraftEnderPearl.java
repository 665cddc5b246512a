// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.EntityType;

public class CraftEnderPearl extends CraftProjectile implements EnderPearl {
    public CraftEnderPearl(CraftServer server, Location location) { super(server, location); }

    public EntityType getType() { return EntityType.ENDER_PEARL; }
}
