// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

/** The server side of an armor stand (holograms are invisible named ones). */
public class EntityArmorStand extends EntityLiving {
    private boolean gravity = true;

    public EntityArmorStand(World world) {
        super(world);
    }

    public void setGravity(boolean gravity) { this.gravity = gravity; }

    public boolean hasGravity() { return gravity; }
}
