/*
 * Static helpers clear a player's boss bar and drop their name from the plugin's ffa collection,
 * using the plugin stored by the constructor.
 */
package me.BELREZO.KitPvP.Manager;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.entity.Player;
import org.inventivetalent.bossbar.BossBarAPI;

public class GameManager {
    private static KitPvP plugin;

    public static ArenaState state1, state2, state3,state4;

    /**
     * Must run before removeFFA, which reads the static plugin field.
     */
    public GameManager(KitPvP Main) {
        plugin = Main;
    }



    public static void checkBar(Player p) {
        if (BossBarAPI.hasBar(p)) {
            BossBarAPI.removeBar(p);
        }
    }
    public static void removeFFA(final Player p) {
        if (plugin.ffa.contains(p.getName())) {
            plugin.ffa.remove(p.getName());
        }
    }
}
