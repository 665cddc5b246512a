// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

/** The server side of a living entity. */
public abstract class EntityLiving extends Entity {
    public EntityLiving(World world) {
        super(world);
    }
}
