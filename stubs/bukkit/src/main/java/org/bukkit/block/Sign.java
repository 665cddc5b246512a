// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.block;

public interface Sign extends BlockState {
    String[] getLines();
    String getLine(int index) throws IndexOutOfBoundsException;
    void setLine(int index, String line) throws IndexOutOfBoundsException;
}
