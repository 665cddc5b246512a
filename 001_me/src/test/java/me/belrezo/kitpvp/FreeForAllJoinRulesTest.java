/*
 * Puts Eve at the FFA stand while meeting, one after the other, each condition that keeps her off
 * a map, and checks the reply each time. Those conditions are: not being in the game (no reply at
 * all), no map, a map without a spawn, and being in the 1vs1 queue. Eve then joins, and the test
 * fills the map up to 20 players so that the next player is turned away as full.
 */
package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;

/** What keeps a player off a free-for-all map. */
class FreeForAllJoinRulesTest {

    @Test
    void onlyLobbyPlayersWithAKitOutOfTheQueueJoinAMapWithASpawnAndRoom() {
        StandIn s = FreeForAllMapsTest.start();
        // Both stands are set where Alice stands, at the lobby.
        s.run("join Alice", "op Alice", "Alice /kitpvp setlobby", "Alice /kitpvp setEntity FFA", "Alice /kitpvp setEntity ONEVSONE", "join Eve");
        assertEquals(List.of(), s.run("Eve interact FFA", "Eve hit FFA"));
        s.run("Eve /kitpvp join");
        assertEquals(List.of("[Eve] [KitPvP] Currently there is no arena available."), s.run("Eve interact FFA"));
        s.run("Alice /kitpvp ffa createmap Desert Alice");
        // A map that has no spawn yet is answered as if its world were not loaded.
        assertEquals(List.of("[Eve] [KitPvP] The world from this ffa map is not loaded."), s.run("Eve interact FFA"));
        s.run("Alice move 100 0 0", "Alice /kitpvp ffa setspawn Desert", "Eve interact Queue");
        assertEquals(List.of("[Eve] [KitPvP] You can't join, because you are in the 1vs1 queue."), s.run("Eve interact FFA"));
        // Out of the queue Eve joins; 20 players fit on a map.
        s.run("Eve interact Queue", "Eve interact FFA");
        for (int i = 1; i <= 20; i++) s.run("join P" + i, "P" + i + " /kitpvp join");
        for (int i = 1; i <= 19; i++) assertEquals(List.of(), s.run("P" + i + " interact FFA"));
        // Eve and P1 to P19 make 20 players on the map, so P20 is refused.
        assertEquals(List.of("[P20] [KitPvP] This arena is full."), s.run("P20 interact FFA"));
        EnableDisableTest.assertStopsCleanly(s);
    }
}
