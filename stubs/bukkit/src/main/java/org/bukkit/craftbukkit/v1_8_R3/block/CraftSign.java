// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.block.Sign;

/** The four lines of a sign block; update() writes them to the block. */
public class CraftSign extends CraftBlockState implements Sign {
    private final String[] lines;

    public CraftSign(CraftBlock block) { super(block); lines = block.lines.clone(); }

    public String[] getLines() { return lines; }
    public String getLine(int index) { return lines[index]; }
    public void setLine(int index, String line) { lines[index] = line; }

    @Override
    public boolean update(boolean force) {
        boolean done = super.update(force);
        if (done && block.isSign()) {
            for (int i = 0; i < 4; i++) block.lines[i] = lines[i] == null ? "" : lines[i];
        }
        return done;
    }
}
