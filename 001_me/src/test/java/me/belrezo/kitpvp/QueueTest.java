/*
 * Starts a server through FightTest.start with six players and places the queue armor stand by
 * command. Players enter and leave the queue by interacting with the stand or hitting it. Two
 * queued players are paired into a fight while free arenas last; after that, newcomers keep
 * waiting. A waiting player who accepts a challenge leaves the queue. waiting reads
 * QueueListener.isWaiting for each given player.
 */
package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import me.belrezo.kitpvp.listener.QueueListener;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.entity.ArmorStand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The queue armor stand: placing and removing it, entering and leaving, pairing into free arenas. */
class QueueTest {

    static boolean waiting(StandIn s, String... names) {
        // Returns false at the first name that is not waiting; with no names it returns true.
        for (String n : names) if (!QueueListener.isWaiting(s.server().getPlayerExact(n))) return false;
        return true;
    }

    @Test
    void twoQueuedPlayersArePairedAndOthersWaitForAFreeArena(@TempDir Path dir) {
        StandIn s = FightTest.start(dir, "Bob", "Carl", "Dave", "Eve", "Finn", "Gus");
        // Both the ONEVSONE and the 1vs1 spelling place a stand, giving the two stands counted
        // below, and one removeEntity 1vs1 clears both.
        s.run("Admin move 0 0 -5", "Admin /kitpvp setEntity ONEVSONE", "Admin move 0 0 -5", "Admin /kitpvp setEntity 1vs1");
        List<ArmorStand> stands = s.server().getWorld("world").getEntitiesByClass(ArmorStand.class).stream().toList();
        assertEquals(2, stands.size());
        ArmorStand stand = stands.get(0);
        assertEquals("§6Queue", stand.getCustomName());
        assertEquals(Material.SKULL_ITEM, stand.getHelmet().getType());
        assertEquals(List.of(Material.CHAINMAIL_CHESTPLATE, Material.IRON_SWORD), List.of(stand.getChestplate().getType(), stand.getItemInHand().getType()));
        s.run("Admin /kitpvp removeEntity 1vs1");
        assertEquals(0, s.server().getWorld("world").getEntitiesByClass(ArmorStand.class).size());
        s.run("Admin /kitpvp setEntity 1vs1");

        // Interacting twice enters and then leaves the queue.
        assertEquals(List.of("[Bob] [KitPvP] You joined the 1vs1 queue.", "[Bob] [KitPvP] You left the 1vs1 queue."), s.run("Bob interact Queue", "Bob interact Queue"));
        // Hitting the stand with the Challenge item enters the queue too; two queued players fight.
        List<String> out = s.run("Bob interact Queue", "Carl hit Queue");
        assertTrue(out.contains("[Carl] [KitPvP] You play against Bob with the kit: Hunter."), String.join("\n", out));
        // Dave waits alone until Eve's entry pairs the two of them.
        assertEquals(List.of("[Dave] [KitPvP] You joined the 1vs1 queue."), s.run("Dave interact Queue"));
        assertTrue(waiting(s, "Dave"));
        assertTrue(s.run("Eve interact Queue").contains("[Eve] [KitPvP] You play against Dave with the kit: Hunter."));

        // No arena is free: both stay in the queue.
        s.run("Finn interact Queue", "Gus interact Queue");
        // Both free arenas are taken by Bob–Carl and Dave–Eve, so Finn and Gus keep waiting.
        assertTrue(waiting(s, "Finn", "Gus"));
        s.run("tick 80", "Bob hit Carl 20", "tick 60");
        // A queued player who accepts a challenge leaves the queue.
        out = s.run("Bob /challenge Finn", "Finn click 2");
        assertTrue(out.containsAll(List.of("[Finn] [KitPvP] You left the 1vs1 queue.", "[Finn] [KitPvP] You play against Bob with the kit: Hunter.")), String.join("\n", out));
        assertFalse(waiting(s, "Finn"));
        // Gus is not paired even though Finn left the queue.
        assertTrue(waiting(s, "Gus"));
        s.stop();
    }
}
