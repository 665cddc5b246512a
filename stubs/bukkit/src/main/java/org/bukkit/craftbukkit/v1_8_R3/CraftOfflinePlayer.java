// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/** A player by name and id, online or not (offline-mode ids: from "OfflinePlayer:" + name). */
public class CraftOfflinePlayer implements OfflinePlayer {
    private final CraftServer server;
    private final String name;
    private final UUID id;

    CraftOfflinePlayer(CraftServer server, String name, UUID id) {
        this.server = server; this.name = name; this.id = id;
    }

    public boolean isOnline() { return getPlayer() != null; }

    public String getName() { return name; }

    public UUID getUniqueId() { return id; }

    public Player getPlayer() { return server.getPlayer(id); }

    public boolean isOp() { return server.isOp(id); }

    public void setOp(boolean value) { server.setOp(id, value); }

    @Override
    public boolean equals(Object obj) { return obj instanceof OfflinePlayer && id.equals(((OfflinePlayer) obj).getUniqueId()); }

    @Override
    public int hashCode() { return id.hashCode(); }
}
