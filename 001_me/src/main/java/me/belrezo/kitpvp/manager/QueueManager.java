/*
 * Matches queued players into one-on-one fights using one static first-in, first-out queue shared
 * by all callers. Joining requires a kit and immediately tries to pair the two longest-waiting
 * players into a free arena; leaving just drops the player.
 */
package me.belrezo.kitpvp.manager;

import java.util.LinkedList;
import java.util.Optional;
import java.util.Queue;

import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.kits.KitManager;

import org.bukkit.entity.Player;

public class QueueManager {

    /**
     * LinkedList keeps join order, so poll returns the longest-waiting player.
     */
    private static final Queue<Player> waiting = new LinkedList<>();

    public static void add(Player player) {
        if (player == null)
            return;
        if (waiting.contains(player))
            return;

        // Players without a kit are refused and told to pick one.
        if (KitManager.getKit(player) == null) {
            player.sendMessage(Messages.getPrefix() + Messages.msg("selectkit"));
            return;
        }

        waiting.add(player);
        player.sendMessage(Messages.getPrefix() + Messages.msg("queuejoin"));

        // Each join runs matching once, so at most one pair forms per call.
        QueueManager.check();
    }

    public static void remove(Player player) {
        if (player == null)
            return;
        if (!waiting.contains(player))
            return;

        waiting.remove(player);
        player.sendMessage(Messages.getPrefix() + Messages.msg("queueleave"));
    }

    public static boolean isWaiting(Player player) {
        return waiting.contains(player);
    }

    private static Optional<Player> getNextPlayer() {
        Player player = waiting.poll();
        if (player == null) return Optional.empty();
        return Optional.of(player);
    }

    private static void check() {
        // With queue [A, B], both are polled, the queue empties and A fights B.
        if (waiting.size() < 2)
            return;

        Optional<Player> playerOne = getNextPlayer();
        if (!playerOne.isPresent())
            return;

        Optional<Player> playerTwo = getNextPlayer();
        if (!playerTwo.isPresent())
            return;

        Player p1 = playerOne.get();
        Player p2 = playerTwo.get();

        Arena arena = ArenaManager.getFreeArena();

        // Whichever player holds a kit is passed first; if only p2 has one, the order is swapped.
        if (KitManager.getKit(p1) == null && KitManager.getKit(p2) != null) {
            waiting.remove(p1);
            waiting.remove(p2);
            arena.startFight(p2, p1);
        } else if ((KitManager.getKit(p1) != null && KitManager.getKit(p2) == null) || (KitManager.getKit(p1) != null && KitManager.getKit(p2) != null)) {
            waiting.remove(p1);
            waiting.remove(p2);
            arena.startFight(p1, p2);
        }
    }
}
