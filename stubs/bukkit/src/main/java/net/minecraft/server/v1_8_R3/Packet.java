// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

/** Something sent to a player's client through PlayerConnection.sendPacket. */
public interface Packet {
}
