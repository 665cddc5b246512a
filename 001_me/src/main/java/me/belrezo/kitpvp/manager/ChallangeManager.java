package me.belrezo.kitpvp.manager;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class ChallangeManager {
	
	private static final HashMap<Player, Player> challanges = new HashMap<Player, Player>();
	
	/**
	 * Challance someone else
	 * @param challanger Player who challanges
	 * @param challanged Player who gets challanged
	 */
	public static void challangePlayer(Player challanger, Player challanged) {
		if(challanger == null || challanged == null) return;
		// A challenger holds one challenge at a time; a new challenge replaces the previous
		// target.
		challanges.put(challanger, challanged);
	}
	
	/**
	 * Remove player from hashmap
	 * @param p Player who is to be removed
	 * @return success
	 */
	public static boolean removePlayer(Player p) {
		if(p == null) return false;
		// Only challengers are keys, so removing a player who was only challenged returns false.
		if(challanges.get(p) == null) return false;
		challanges.remove(p);
		return true;
	}
	
}
