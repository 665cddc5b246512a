package me.belrezo.kitpvp.manager;

import java.util.LinkedList;
import java.util.Optional;
import java.util.Queue;

import me.belrezo.kitpvp.api.events.QueueEnterEvent;
import me.belrezo.kitpvp.api.events.QueueLeaveEvent;
import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.kits.KitManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

public class QueueListener
{
    /**
     * Shared by every listener instance and kept in join order, so the head is always the
     * longest-waiting player.
     */
    private static final Queue<Player> waiting = new LinkedList<>();

    /**
     * removes a player from the queue
     *
     * @param player The players whom should be removed.
     */
    public static void remove(final Player player)
    {
        // check if a player is in the queue
        if(player == null || !waiting.contains(player))
            return;

        waiting.remove(player);
        player.sendMessage(Messages.getPrefix() + Messages.msg("queueleave"));
    }

    /**
     * check if a player is waiting for a fight
     *
     * @param player The player whose status will be checked.
     * @return If the player is already waiting or not.
     */
    public static boolean isWaiting(final Player player)
    {
        return waiting.contains(player);
    }

    /**
     * get the next person in a row
     *
     * @return Get the next person in the queu
     */
    private static Optional<Player>  getNextPlayer()
    {
        final Player player = waiting.poll();
        if(player == null)
            return Optional.empty();
        return Optional.of(player);
    }

    @EventHandler
    public void onQueueEnter(final QueueEnterEvent event)
    {
        // A second enter from a queued player is ignored, so each player appears at most once.
        if(waiting.contains(event.getPlayer()))
            return;

        // Players without a kit are never queued.
        if(KitManager.getKit(event.getPlayer()) == null)
        {
            event.getPlayer().sendMessage(Messages.getPrefix() + Messages.msg("selectkit"));
            return;
        }

        waiting.add(event.getPlayer());
        event.getPlayer().sendMessage(Messages.getPrefix() + Messages.msg("queuejoin"));

        // The two oldest entries are polled off the queue before an arena is looked up.
        if(waiting.size() >= 2)
        {
            final Optional<Player> playerOne = getNextPlayer();
            if(!playerOne.isPresent()) return;
            final Optional<Player> playerTwo = getNextPlayer();
            if(!playerTwo.isPresent()) return;

            final Player p1 = playerOne.get();
            final Player p2 = playerTwo.get();

            final Arena a = ArenaManager.getFreeArena();

            // The fight starts when at least one of the two players has a kit.
            if((KitManager.getKit(p1) != null && KitManager.getKit(p2) == null) || (KitManager.getKit(p1) != null && KitManager.getKit(p2) != null) || (KitManager.getKit(p1) == null && KitManager.getKit(p2) != null))
                a.startFight(p1, p2);
	    }
    }

    @EventHandler
    public void onQueueLeave(final QueueLeaveEvent event)
    {
        if(waiting.contains(event.getPlayer()))
        {
            waiting.remove(event.getPlayer());
            event.getPlayer().sendMessage(Messages.getPrefix() + Messages.msg("queueleave"));
        }
    }

}
