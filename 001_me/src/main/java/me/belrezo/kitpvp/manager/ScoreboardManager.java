package me.Belrezo.KitPvP.Manager;

import me.Belrezo.KitPvP.Kits.Kit;
import me.Belrezo.KitPvP.Kits.KitManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {

	public static void updateScoreboard(Player p) {
		
		p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		
		Scoreboard s = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective o = s.registerNewObjective("KitPvP", "dummy");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		o.setDisplayName("§6KitPvP");
		
		// Scores 5 to 0 fix the top-to-bottom order of the lines in the sidebar.
		Score five = o.getScore("§5Kit");
		Kit k = KitManager.getKit(p);
		Score four = o.getScore("§7" + KitManager.getKitName(k));
		Score three = o.getScore("§5Kills");
		Score two = o.getScore("§7" + StatsManager.getKills(p));
		Score one = o.getScore("§5Deaths");
		// The trailing space keeps this entry distinct from the kills line when the numbers match.
		// For example, kills 3 and deaths 3 give "§73" and "§73 ".
		Score zero = o.getScore("§7" + StatsManager.getDeaths(p) + " ");
		
		five.setScore(5);
		four.setScore(4);
		three.setScore(3);
		two.setScore(2);
		one.setScore(1);
		zero.setScore(0);
		
		p.setScoreboard(s);
		
	}
	
	public static void removeScoreboard(Player p) {
		
		// An empty new board replaces the KitPvP sidebar.
		p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
	}
	
}
