// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Zombie;

public class CraftZombie extends CraftCreature implements Zombie, Monster {
    public CraftZombie(CraftServer server, Location location) { super(server, location); }

    public EntityType getType() { return EntityType.ZOMBIE; }
}
