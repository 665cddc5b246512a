/*
 * Picks one action-bar sender once, from the server's package segment, and forwards every send to
 * it; on 1.7 none is set, so sendActionBar does nothing.
 */
package me.belrezo.kitpvp.version.actionbar;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ActionbarHandler {

    private static Actionbar actionbar;

    static {
        String version;
        version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        // The exact R1 match must come before the broader "v1_8" prefix test, or R1 servers would
        // get the other 1.8 sender.
        if (version.equalsIgnoreCase("v1_8_R1")) {
            actionbar = new Actionbar1_8R1(version);
        } else if (version.startsWith("v1_8")) {
            actionbar = new Actionbar1_8(version);
        } else if (version.startsWith("v1_7")) {
            System.out.println("[KitPvP] The minecraft version 1.7 is not supported.");
        } else {
            actionbar = new Actionbar1_9(version);
        }
    }

    public static void sendActionBar(Player p, String s) {
        if (actionbar != null) {
            actionbar.sendActionBar(p, s);
        }
    }
}
