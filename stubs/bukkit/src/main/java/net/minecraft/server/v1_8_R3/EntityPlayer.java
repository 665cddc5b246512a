// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;

/** The server side of a player (CraftPlayer.getHandle()), with the connection to its client. */
public class EntityPlayer extends EntityLiving {
    public final PlayerConnection playerConnection;

    public EntityPlayer(CraftPlayer player) {
        super(new World((org.bukkit.craftbukkit.v1_8_R3.CraftWorld) player.getWorld()));
        this.playerConnection = new PlayerConnection(player);
    }
}
