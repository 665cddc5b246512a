// Stand-in for the BossBarAPI plug-in (plain, written for this project from the callers in 002_BELREZO).
package org.inventivetalent.bossbar;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the BossBarAPI plug-in, written from its callers in 002_BELREZO. It keeps one bar
 * text per player. The stand-in player has no screen, so a shown bar is the chat line
 * "(bossbar) <text>" and a removed one "(bossbar removed)", which the stand-in console prints as
 * "[Name] (bossbar) ...".
 */
public class BossBarAPI extends JavaPlugin {

	private static final Map<UUID, String> bars = new HashMap<UUID, String>();

	public static void setMessage(Player player, String message) {
		bars.put(player.getUniqueId(), message);
		player.sendMessage("(bossbar) " + message);
	}

	public static boolean hasBar(Player player) {
		return bars.containsKey(player.getUniqueId());
	}

	public static void removeBar(Player player) {
		if (bars.remove(player.getUniqueId()) != null) {
			player.sendMessage("(bossbar removed)");
		}
	}
}
