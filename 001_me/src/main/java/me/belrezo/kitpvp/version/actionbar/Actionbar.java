/*
 * Contract for showing a message in a player's action bar.
 */
package me.belrezo.kitpvp.version.actionbar;

import org.bukkit.entity.Player;

public interface Actionbar {

    void sendActionBar(Player player, String message);
}
