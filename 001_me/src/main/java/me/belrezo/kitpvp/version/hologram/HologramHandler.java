/*
 * Reads the server's version segment once, then picks a hologram class on each call: 1.15 through
 * 1.19 share one class, 1.14 and 1.13 each have their own, and anything else gets OldHologram.
 */
package me.belrezo.kitpvp.version.hologram;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class HologramHandler {

    private static String version;

    static {
        version = Bukkit.getServer().getClass().getPackage().getName();
        // Keeps the text after the last dot, so "org.bukkit.craftbukkit.v1_16_R3" gives
        // "v1_16_R3".
        version = version.substring(version.lastIndexOf(".") + 1);
    }

    public static HologramAbstract getHologram(Location loc, String[] lines) {
        if (version.startsWith("v1_15") || version.startsWith("v1_16") ||
                version.startsWith("v1_17") || version.startsWith("v1_18") || version.startsWith("v1_19")){
            return new Hologram1_15(loc, lines, version);
        } else if (version.startsWith("v1_14")) {
            return new Hologram1_14(loc, lines, version);
        } else if (version.startsWith("v1_13")) {
            return new Hologram1_13(loc, lines, version);
        } else {
            return new OldHologram(loc, lines, version);
        }
    }
}
