package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.api.events.FreeForAllJoinEvent;
import me.belrezo.kitpvp.api.events.FreeForAllLeaveEvent;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/**
 * Joining free-for-all maps through the FFA stand and the map menu, and fighting there: kills,
 * respawns, the kill message and going back to the lobby.
 */
class FreeForAllFightTest {

    static final String KIT = " inv: 0:WOOD_SWORD, 8:GLOWSTONE_DUST 'back to lobby' | armor empty | held ";

    @Test
    void playersJoinThePickedMapAndKillsRespawnTheVictimAndRewardTheKiller() {
        StandIn s = FreeForAllMapsTest.start();
        List<String> joins = new ArrayList<>(), leaves = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            void on(FreeForAllJoinEvent e) {
                joins.add(e.getPlayer().getName() + " " + e.getArena().getCurrentMap().getName());
            }

            @EventHandler
            void on(FreeForAllLeaveEvent e) {
                leaves.add(e.getPlayer().getName());
            }
        }, KitPvP.getInstance());
        s.run(FreeForAllMapsTest.TWO_MAPS);
        s.run("join Bob", "join Carol", "join Dave", "Bob /kitpvp join", "Carol /kitpvp join", "Dave /kitpvp join", "Bob interact FFA");
        assertEquals(List.of("Bob menu: FreeForAll: 0:EMPTY_MAP 'Desert' [ , 0/20 players], 1:EMPTY_MAP 'Forest' [ , 0/20 players]"),
                s.run("show Bob menu"));
        s.run("Bob click 0");
        assertEquals(List.of("Bob location: world 100.5 64.0 0.5 yaw 0.0 pitch 0.0", "Bob" + KIT + "0"), s.run("show Bob location", "show Bob inv"));
        // Hitting the stand with the Challenge item opens the menu too.
        s.run("Carol hit FFA", "Carol click 0", "Dave interact FFA", "Dave click 1");
        assertEquals(List.of("Bob Desert", "Carol Desert", "Dave Forest"), joins);
        // The first tick runs the update check, which finds nothing to ask on this machine.
        s.run("tick 1");
        s.log().removeIf(line -> line.contains("Could not check for updates"));
        // Players of different maps cannot hurt each other.
        assertEquals(List.of("Dave health: 20.0/20.0"), s.run("Bob hit Dave", "show Dave health"));

        assertEquals(List.of("[Carol] [KitPvP]  Hearts from Bob ❤❤❤❤❤❤❤❤❤❤", "[Bob] [KitPvP] You got 10.0 points.",
                "[Bob] Carol was slain by Bob", "[Carol] Carol was slain by Bob"), s.run("Bob hit Carol 20"));
        assertEquals(List.of("Carol location: world 100.5 64.0 0.5 yaw 0.0 pitch 0.0", "Carol health: 20.0/20.0", "Carol" + KIT + "0"),
                s.run("show Carol location", "show Carol health", "show Carol inv"));
        assertTrue(s.run("show Bob effects").get(0).contains("REGENERATION:(80t-x2)"));
        assertTrue(s.run("Bob /kitpvp stats").contains("[Bob] Kills: 1"));

        // With the actionBar setting on, the kill message goes to the action bar.
        s.run("Alice /kitpvp setup", "Alice click 6", "Alice click 1");
        assertEquals(List.of("[Bob] (action bar) Bob was slain by Carol", "[Carol] (action bar) Bob was slain by Carol"),
                s.run("Carol hit Bob 20").subList(2, 4));

        // A death without a killer (fall damage on) respawns too.
        s.run("Alice click 0", "Carol fall 30");
        assertEquals(List.of("Carol location: world 100.5 64.0 0.5 yaw 0.0 pitch 0.0", "Carol" + KIT + "0"),
                s.run("show Carol location", "show Carol inv"));
        assertTrue(s.run("Carol /kitpvp stats").contains("[Carol] Deaths: 2"));

        // The back-to-lobby item leaves after 3 seconds without moving.
        assertEquals(List.of("[Carol] [KitPvP] You will teleport in a few seconds.",
                "[Carol] [KitPvP] Please do not move while the countdown is running."),
                s.run("Carol hold 8", "Carol use", "Carol move 1 0 0", "tick 60"));
        s.run("Carol use", "tick 59");
        assertEquals(List.of(), leaves);
        s.run("tick 1");
        assertEquals(List.of("Carol location: world 0.5 64.0 0.5 yaw 0.0 pitch 0.0",
                "Carol inv: 0:DIAMOND_SWORD 'Challenge', 4:PAPER 'Kits', 8:SLIME_BALL 'Exit' | armor empty | held 8"),
                s.run("show Carol location", "show Carol inv"));
        assertEquals(List.of("Carol"), leaves);
        EnableDisableTest.assertStopsCleanly(s);
    }
}
