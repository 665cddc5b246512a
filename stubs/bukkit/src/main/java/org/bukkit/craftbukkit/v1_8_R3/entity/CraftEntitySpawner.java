// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Zombie;

/** Makes the stand-in entity for a kind (World.spawn / spawnEntity); it joins the location's world. */
public final class CraftEntitySpawner {
    private CraftEntitySpawner() { }

    public static <T extends Entity> T spawn(CraftServer server, Location location, Class<T> clazz) {
        if (location == null || clazz == null) throw new IllegalArgumentException("Location or entity class cannot be null");
        Entity e;
        // Only these eight kinds can be made; any other class, such as Pig or Creeper, throws
        // IllegalArgumentException here, whereas the server spawns those.
        if (ArmorStand.class.isAssignableFrom(clazz)) e = new CraftArmorStand(server, location);
        else if (Zombie.class.isAssignableFrom(clazz)) e = new CraftZombie(server, location);
        else if (Skeleton.class.isAssignableFrom(clazz)) e = new CraftSkeleton(server, location);
        else if (TNTPrimed.class.isAssignableFrom(clazz)) e = new CraftTNTPrimed(server, location);
        else if (Arrow.class.isAssignableFrom(clazz)) e = new CraftArrow(server, location);
        else if (Egg.class.isAssignableFrom(clazz)) e = new CraftEgg(server, location);
        else if (EnderPearl.class.isAssignableFrom(clazz)) e = new CraftEnderPearl(server, location);
        else if (Snowball.class.isAssignableFrom(clazz)) e = new CraftSnowball(server, location);
        else throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        return clazz.cast(e);
    }

    public static Entity spawn(CraftServer server, Location location, EntityType type) {
        if (type == null || !type.isSpawnable() || type == EntityType.DROPPED_ITEM) {
            throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
        }
        return spawn(server, location, type.getEntityClass());
    }
}
