// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;

/** A block of a world at x, y, z: its type, data value and, for a sign, its four lines. */
public class CraftBlock implements Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private byte data;
    final String[] lines = {"", "", "", ""};

    public CraftBlock(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public Material getType() { return type; }

    /** A new type clears the sign text. */
    public void setType(Material type) {
        if (type != this.type) Arrays.fill(lines, "");
        this.type = type;
        data = 0;
    }

    public byte getData() { return data; }
    public void setData(byte data) { this.data = data; }
    public boolean isSign() { return type == Material.SIGN_POST || type == Material.WALL_SIGN; }

    public BlockState getState() { return isSign() ? new CraftSign(this) : new CraftBlockState(this); }

    public World getWorld() { return world; }
    public Location getLocation() { return new Location(world, x, y, z); }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CraftBlock)) return false;
        CraftBlock b = (CraftBlock) o;
        return b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override
    public int hashCode() { return ((y * 31 + x) * 31 + z) * 31 + (world == null ? 0 : world.hashCode()); }

    @Override
    public String toString() { return "Block{" + (world == null ? null : world.getName()) + " " + x + "," + y + "," + z + " " + type + "}"; }
}
