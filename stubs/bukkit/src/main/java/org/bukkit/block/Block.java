// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();
    void setType(Material type);
    @Deprecated
    byte getData();
    @Deprecated
    void setData(byte data);
    /** A snapshot of the block (a Sign for sign blocks); its update() writes it back. */
    BlockState getState();
    World getWorld();
    Location getLocation();
    Block getRelative(BlockFace face);
}
