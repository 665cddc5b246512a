/*
 * Records pending duels in a static map from challenger to challenged player, so a new challenge
 * replaces the challenger's previous one.
 */
package me.belrezo.kitpvp.manager;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class ChallengeManager {

    private static final HashMap<Player, Player> challenges;

    static {
        challenges = new HashMap<>();
    }

    public static void challengePlayer(Player challenger, Player challenged) {
        if(challenger == null || challenged == null) {
            return;
        }
        challenges.put(challenger, challenged);
    }

    /**
     * Removes only the entry where p is the challenger, and returns false for null or when p has
     * no such entry.
     */
    public static boolean removePlayer(Player p) {
        if(p == null) {
            return false;
        }
        if(challenges.get(p) == null) {
            return false;
        }
        challenges.remove(p);
        return true;
    }
}
