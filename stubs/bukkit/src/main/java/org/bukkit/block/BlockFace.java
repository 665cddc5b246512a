// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.block;

public enum BlockFace {
    UP(0, 1, 0), DOWN(0, -1, 0);

    private final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) { this.modX = modX; this.modY = modY; this.modZ = modZ; }

    public int getModX() { return modX; }
    public int getModY() { return modY; }
    public int getModZ() { return modZ; }
}
