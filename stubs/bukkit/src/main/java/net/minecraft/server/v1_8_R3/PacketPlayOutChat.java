// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

/** A chat line; type 2 shows it in the action bar. */
public class PacketPlayOutChat implements Packet {
    public final IChatBaseComponent text;
    public final byte type;

    public PacketPlayOutChat(IChatBaseComponent text, byte type) {
        this.text = text;
        this.type = type;
    }
}
