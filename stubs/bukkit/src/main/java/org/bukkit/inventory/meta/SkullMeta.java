// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    String getOwner();
    boolean hasOwner();
    /** Sets the head's owner by player name. */
    boolean setOwner(String owner);
    @Override
    SkullMeta clone();
}
