// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/**
 * Declares only a subset of Bukkit's Entity methods; the real interface has many more, such as
 * getNearbyEntities.
 */
public interface Entity extends CommandSender {
    Location getLocation();

    void setVelocity(Vector velocity);

    Vector getVelocity();

    World getWorld();

    boolean teleport(Location location);

    int getEntityId();

    void setFireTicks(int ticks);

    void remove();

    boolean isDead();

    Server getServer();

    boolean isEmpty();

    UUID getUniqueId();

    boolean isInsideVehicle();

    boolean leaveVehicle();

    void setCustomName(String name);

    String getCustomName();

    void setCustomNameVisible(boolean flag);

    EntityType getType();
}
