package me.belrezo.kitpvp.listener;

import java.util.LinkedList;
import java.util.Queue;

import me.belrezo.kitpvp.api.events.QueueEnterEvent;
import me.belrezo.kitpvp.api.events.QueueLeaveEvent;
import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.ChatManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class QueueListener implements Listener {

    /**
     * This queue is static, so every listener instance shares one FIFO queue, and players are
     * paired in the order they joined.
     */
    private final static Queue<Player> waiting = new LinkedList<>();

    @EventHandler
    public void onQueueEnter(QueueEnterEvent event) {
        // A player already in the queue is ignored, so nobody can be queued twice.
        if (!waiting.contains(event.getPlayer())) {
            // Check if the player has an kit
            if (KitManager.getKit(event.getPlayer()) == null) {
                event.getPlayer().sendMessage(ChatManager.getPrefix() + ChatManager.msg("selectkit"));
                return;
            }

            // Add him to the queue
            waiting.add(event.getPlayer());
            event.getPlayer().sendMessage(ChatManager.getPrefix() + ChatManager.msg("queuejoin"));

            // Check if there are 2 people in the queue and there is one free arena
                final Arena freeArena = ArenaManager.getFreeArena();
                // Without a free arena both stay in the queue.
                if (waiting.size() >= 2 && freeArena != null) {
                    final Player p1 = getNextPlayer();
                    final Player p2 = getNextPlayer();

                    // Start the fight
                    if ((KitManager.getKit(p1) != null && KitManager.getKit(p2) == null) || (KitManager.getKit(p1) != null && KitManager.getKit(p2) != null) || (KitManager.getKit(p1) == null && KitManager.getKit(p2) != null)) {
                        freeArena.startFight(p1, p2);
                    }
                }
        }
    }

    @EventHandler
    public void onQueueLeave(QueueLeaveEvent event) {
        // If the player is currently waiting and wants
        // to leave the queue let him
        if (waiting.contains(event.getPlayer())) {
            waiting.remove(event.getPlayer());
            event.getPlayer().sendMessage(ChatManager.getPrefix() + ChatManager.msg("queueleave"));
        }
    }

    /**
     * This removes a player without firing an event. It accepts null and does nothing for players
     * who aren't queued.
     */
    public static void remove(Player player) {
        // If the player is currently waiting and wants
        // to leave the queue let him
        if (player != null && waiting.contains(player)) {
            waiting.remove(player);
            player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("queueleave"));
        }
    }

    public static boolean isWaiting(Player player) {
        return waiting.contains(player);
    }

    private static Player getNextPlayer() {
        return waiting.poll();
    }
}
