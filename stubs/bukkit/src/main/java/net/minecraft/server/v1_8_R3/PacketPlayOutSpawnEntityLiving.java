// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

/** Shows a living entity (with its name, visibility and position) to the client. */
public class PacketPlayOutSpawnEntityLiving implements Packet {
    public final EntityLiving entity;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        this.entity = entity;
    }
}
