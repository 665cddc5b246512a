/*
 * Builds a sidebar scoreboard for each player from the config's scoreboard.title and
 * scoreboard.layout. The %kit%, %kills%, %deaths% and %points% placeholders are filled from the
 * player's kit, stats and points. updateScoreboard changes nothing when the player has no stats or
 * the scoreboard setting is off. removeScoreboard gives the player an empty board.
 */
package me.belrezo.kitpvp.manager;

import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.player.StatsPlayer;
import me.belrezo.kitpvp.utils.Points;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {

	public static void updateScoreboard(Player p) {
		StatsPlayer stats = PlayerManager.getPlayer(p) == null ? null : PlayerManager.getPlayer(p).getStatsPlayer();
		if (stats == null || !KitPvPAPI.getSetting("scoreboard").isEnabled()) return;
		// The player is first switched to an empty board; the finished board replaces it at the
		// end of the method.
		p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		
		Scoreboard s = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective o = s.registerNewObjective("KitPvP", "dummy");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		o.setDisplayName(ChatColor.translateAlternateColorCodes('&', KitPvP.getInstance().getConfig().getString("scoreboard.title")));
		
		// Scores count down from the number of lines, which fixes the layout's top-to-bottom order
		// in the sidebar.
		Kit k = KitManager.getKit(p);
		List<String> layout = KitPvP.getInstance().getConfig().getStringList("scoreboard.layout");
		int line = layout.size();
		for (String text : layout) {
			// Colour codes are translated before the placeholders are filled, so an & inside a kit
			// name is not converted. Two layout lines that end up with the same text share one
			// score entry.
			Score score = o.getScore(ChatColor.translateAlternateColorCodes('&', text)
					.replace("%kit%", KitManager.getKitName(k))
					.replace("%kills%", String.valueOf(stats.getKills()))
					.replace("%deaths%", String.valueOf(stats.getDeaths()))
					.replace("%points%", String.valueOf(Points.getPoints(p))));
			// With three layout lines, the first gets 3, the second 2 and the last 1, so they show
			// in config order.
			score.setScore(line--);
		}
		
		p.setScoreboard(s);
		
	}
	
	public static void removeScoreboard(Player p) {
		
		p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
	}
	
}
