/*
 * Base Bukkit listener that gives subclasses the plugin from KitPvP.getInstance().
 */
package me.belrezo.kitpvp.listener;

import me.belrezo.kitpvp.KitPvP;

import org.bukkit.event.Listener;

public class KitPvPListener implements Listener {

    /**
     * Read once when each listener is constructed, so later instance changes aren't seen.
     */
    protected final KitPvP plugin = KitPvP.getInstance();

}
