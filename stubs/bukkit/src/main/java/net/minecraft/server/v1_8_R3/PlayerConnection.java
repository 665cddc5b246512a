// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * A player's connection. Instead of a client, sendPacket prints what the player would see:
 * "[Name] (action bar) text", "(title) text", "(subtitle) text", "(hologram line <id>) text" for a
 * named armor stand, "(entity shown <id>)", "(entities removed [ids])", or "(chat) text".
 */
public class PlayerConnection {
    private final CraftPlayer player;

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        String shown = null;
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat chat = (PacketPlayOutChat) packet;
            shown = (chat.type == 2 ? "(action bar) " : "(chat) ") + chat.text.getText();
        } else if (packet instanceof PacketPlayOutTitle) {
            PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
            if (title.action == PacketPlayOutTitle.EnumTitleAction.TITLE) shown = "(title) " + title.text.getText();
            else if (title.action == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) shown = "(subtitle) " + title.text.getText();
        } else if (packet instanceof PacketPlayOutSpawnEntityLiving) {
            EntityLiving entity = ((PacketPlayOutSpawnEntityLiving) packet).entity;
            shown = entity.getCustomNameVisible()
                    ? "(hologram line " + entity.getId() + ") " + entity.getCustomName()
                    : "(entity shown " + entity.getId() + ")";
        } else if (packet instanceof PacketPlayOutEntityDestroy) {
            shown = "(entities removed " + Arrays.toString(((PacketPlayOutEntityDestroy) packet).ids) + ")";
        }
        if (shown != null) {
            ((CraftServer) player.getServer()).print("[" + player.getName() + "] " + ChatColor.stripColor(shown));
        }
    }
}
