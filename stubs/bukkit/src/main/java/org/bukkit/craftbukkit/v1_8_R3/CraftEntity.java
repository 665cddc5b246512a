// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.permissions.Permission;
import org.bukkit.util.Vector;

/** Base of every stand-in entity: where it is, how it moves, its name and life. */
public abstract class CraftEntity implements Entity {
    private static int nextEntityId = 1;
    protected final CraftServer server;
    private final int entityId = nextEntityId++;
    private final UUID uniqueId;
    protected Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean dead;
    private int fireTicks;
    private String customName;
    private boolean customNameVisible;

    protected CraftEntity(CraftServer server, UUID uniqueId, Location location) {
        this.server = server;
        this.uniqueId = uniqueId == null ? UUID.randomUUID() : uniqueId;
        this.location = location.clone();
        if (location.getWorld() instanceof CraftWorld) ((CraftWorld) location.getWorld()).addEntity(this);
    }

    public Location getLocation() { return location.clone(); }

    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }

    public Vector getVelocity() { return velocity.clone(); }

    public World getWorld() { return location.getWorld(); }

    /** Moves the entity (stand-in: nothing is in the way). */
    public boolean teleport(Location to) {
        if (dead) return false;
        World from = location.getWorld();
        location = to.clone();
        if (from != to.getWorld()) {
            if (from instanceof CraftWorld) ((CraftWorld) from).removeEntity(this);
            if (to.getWorld() instanceof CraftWorld) ((CraftWorld) to.getWorld()).addEntity(this);
        }
        return true;
    }

    public int getEntityId() { return entityId; }

    public void setFireTicks(int ticks) { fireTicks = ticks; }

    public void remove() {
        dead = true;
        if (getWorld() instanceof CraftWorld) ((CraftWorld) getWorld()).removeEntity(this);
    }

    public boolean isDead() { return dead; }

    protected void setDead(boolean dead) { this.dead = dead; }

    public Server getServer() { return server; }

    /** Nothing rides anything here: no entity has a passenger or sits in a vehicle. */
    public boolean isEmpty() { return true; }

    public UUID getUniqueId() { return uniqueId; }

    public boolean isInsideVehicle() { return false; }

    public boolean leaveVehicle() { return false; }

    public void setCustomName(String name) { customName = name; }

    public String getCustomName() { return customName; }

    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

    /** What the entity is called (its custom name, else its kind). */
    public String getName() { return customName != null ? customName : getClass().getSimpleName().replaceFirst("^Craft", ""); }

    /** Entities other than players read no messages. */
    public void sendMessage(String message) { }

    public boolean isOp() { return false; }

    public void setOp(boolean value) { }

    public boolean hasPermission(String name) {
        Permission perm = server.getPluginManager().getPermission(name);
        return (perm != null ? perm.getDefault() : Permission.DEFAULT_PERMISSION).getValue(isOp());
    }

    @Override
    public boolean equals(Object obj) { return obj instanceof CraftEntity && ((CraftEntity) obj).uniqueId.equals(uniqueId); }

    @Override
    public int hashCode() { return uniqueId.hashCode(); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{" + getName() + "}"; }
}
