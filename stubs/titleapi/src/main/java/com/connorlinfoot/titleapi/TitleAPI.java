// Stand-in for the TitleAPI plug-in (plain, written for this project from the callers in 002_BELREZO).
package com.connorlinfoot.titleapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the TitleAPI plug-in, written from its callers in 002_BELREZO: the title goes to the
 * player's own title display, which the stand-in server prints as "[Name] (title) title / subtitle".
 */
public class TitleAPI extends JavaPlugin {

	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		player.sendTitle(title, subtitle);
	}
}
