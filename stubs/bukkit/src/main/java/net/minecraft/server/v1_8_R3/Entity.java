// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

import java.util.concurrent.atomic.AtomicInteger;

/** The server side of an entity: its id, position, name and visibility. */
public abstract class Entity {
    private static final AtomicInteger nextId = new AtomicInteger(100000);

    private final int id = nextId.getAndIncrement();
    public final World world;
    public double locX, locY, locZ;
    public float yaw, pitch;
    private String customName = "";
    private boolean customNameVisible, invisible;

    public Entity(World world) {
        this.world = world;
    }

    public int getId() { return id; }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setCustomName(String name) { customName = name; }

    public String getCustomName() { return customName; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    public boolean getCustomNameVisible() { return customNameVisible; }

    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    public boolean isInvisible() { return invisible; }
}
