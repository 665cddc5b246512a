package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.api.events.FreeForAllJoinEvent;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/** Joining a free-for-all map through the FFA stand and the map menu. */
class FreeForAllJoinTest {

    @Test
    void playersJoinTheMapPickedInTheMenuWithTheirKit() {
        StandIn s = FreeForAllMapsTest.start();
        List<String> joins = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            void on(FreeForAllJoinEvent e) {
                joins.add(e.getPlayer().getName() + " " + e.getArena().getCurrentMap().getName());
            }
        }, KitPvP.getInstance());
        s.run(FreeForAllMapsTest.TWO_MAPS);
        s.run("join Bob", "join Carol", "Bob /kitpvp join", "Carol /kitpvp join", "Bob interact FFA");
        assertEquals(List.of("Bob menu: FreeForAll: 0:EMPTY_MAP 'Desert' [ , 0/20 players], 1:EMPTY_MAP 'Forest' [ , 0/20 players]"),
                s.run("show Bob menu"));
        s.run("Bob click 1");
        assertEquals(List.of("Bob location: world 200.5 64.0 0.5 yaw 0.0 pitch 0.0",
                "Bob inv: 0:WOOD_SWORD, 8:GLOWSTONE_DUST 'back to lobby' | armor empty | held 0"), s.run("show Bob location", "show Bob inv"));
        // Hitting the stand with the Challenge item opens the menu too.
        s.run("Carol hit FFA", "Carol click 0");
        assertEquals(List.of("Carol location: world 100.5 64.0 0.5 yaw 0.0 pitch 0.0"), s.run("show Carol location"));
        assertEquals(List.of("Bob Forest", "Carol Desert"), joins);
        EnableDisableTest.assertStopsCleanly(s);
    }
}
