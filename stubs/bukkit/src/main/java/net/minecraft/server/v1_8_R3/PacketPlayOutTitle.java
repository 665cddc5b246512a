// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

/** Sets the title, the subtitle or the title's fade-in, stay and fade-out ticks. */
public class PacketPlayOutTitle implements Packet {
    public final EnumTitleAction action;
    public final IChatBaseComponent text;
    public final int fadeIn, stay, fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES, CLEAR, RESET
    }
}
