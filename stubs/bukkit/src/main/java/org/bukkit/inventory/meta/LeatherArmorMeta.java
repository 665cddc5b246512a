// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    /** The colour; the default leather colour when none is set. */
    Color getColor();
    @Override
    LeatherArmorMeta clone();
}
