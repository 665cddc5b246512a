// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

/** A copy of a block taken by getState(); update() writes it back to the block. */
public class CraftBlockState implements BlockState {
    protected final CraftBlock block;
    private Material type;
    private final byte data;

    public CraftBlockState(CraftBlock block) { this.block = block; this.type = block.getType(); this.data = block.getData(); }

    public Block getBlock() { return block; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public World getWorld() { return block.getWorld(); }
    public Location getLocation() { return block.getLocation(); }

    public boolean update() { return update(false); }

    /** Writes the state back; without force only while the block still has the state's type. */
    public boolean update(boolean force) {
        if (block.getType() != type) {
            if (!force) return false;
            block.setType(type);
        }
        block.setData(data);
        return true;
    }
}
