package com.connorlinfoot.titleapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the TitleAPI plug-in, written from its callers in 002_BELREZO. The stand-in player
 * has no screen, so a title is shown as the chat line "[title] <title>" (plus " / <subtitle>" when
 * there is one), which the stand-in console prints as "[Name] [title] ...".
 */
public class TitleAPI extends JavaPlugin {

	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		String line = "[title] " + (title == null ? "" : title);
		if (subtitle != null && !subtitle.isEmpty()) {
			line += " / " + subtitle;
		}
		player.sendMessage(line);
	}
}
