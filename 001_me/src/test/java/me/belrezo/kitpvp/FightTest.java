/*
 * Plays 1vs1 fights between Bob, Carl and Dave on one StandIn server that all tests of the class
 * share. The server is built once in @BeforeAll with a lobby and two arenas, and it is stopped
 * once in @AfterAll. A listener appends arena start, end and state names to the shared events
 * list. Because the fights run on one server, each test must end with every player in the lobby
 * and every arena FREE. The helpers x, lobbyItems and allFree read that state back from the live
 * server and from ArenaManager.
 */
package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.api.events.ArenaEndEvent;
import me.belrezo.kitpvp.api.events.ArenaStartEvent;
import me.belrezo.kitpvp.api.events.ArenaStateChangeEvent;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.arena.ArenaState;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 1vs1 fights through the console: a challenge accepted, the countdown, a death, a forfeit, a quit. */
class FightTest {
    @TempDir static Path dir;
    static StandIn s;
    /**
     * Filled by the listener for every fight of every test; only the death test clears and checks
     * it.
     */
    static final List<String> events = new ArrayList<>();

    /** Vault and uKitPvP with a lobby at the spawn and two arenas (spawns 20/30 and 70/80 blocks east). */
    static StandIn start(Path dir, String... players) {
        StandIn s = StandIn.start(dir, "Vault", "uKitPvP");
        s.run("join Admin", "op Admin", "Admin /kitpvp setlobby");
        // Admin is never moved back, so the moves add up and the second arena's spawns lie further
        // east than the first's. The savearena ids 0 and 1 match creation order because ids start
        // at 0 and nothing is removed in between.
        for (int i = 0; i < 2; i++) {
            s.run("Admin /kitpvp 1vs1 createarena", "Admin move 20 0 0", "Admin /kitpvp 1vs1 setspawn 1", "Admin move 10 0 0",
                    "Admin /kitpvp 1vs1 setspawn 2", "Admin /kitpvp 1vs1 savearena " + i);
        }
        // Each player joins the server and then the game, which gives the lobby hotbar.
        for (String p : players) s.run("join " + p, p + " /kitpvp join");
        return s;
    }

    static double x(StandIn s, String name) {
        return s.server().getPlayerExact(name).getLocation().getX();
    }

    static boolean lobbyItems(StandIn s, String name) {
        // Only the start of the first read-out line is compared, so the armour and held-slot tail
        // does not matter.
        return s.run("show " + name + " inv").get(0).startsWith(name + " inv: 0:DIAMOND_SWORD 'Challenge', 4:PAPER 'Kits', 8:SLIME_BALL 'Exit'");
    }

    static boolean allFree() {
        // ArenaManager.getArenas is static, so this reads the running plug-in's arenas.
        return ArenaManager.getArenas().stream().allMatch(a -> a.getState() == ArenaState.FREE);
    }

    @BeforeAll
    static void setUp() {
        s = start(dir, "Bob", "Carl", "Dave");
        // Registered under the KitPvP instance, so events fired by the plug-in reach this
        // anonymous listener.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler void start(ArenaStartEvent e) { events.add("start"); }
            @EventHandler void end(ArenaEndEvent e) { events.add("end"); }
            @EventHandler void state(ArenaStateChangeEvent e) { events.add(e.getNewState().name()); }
        }, KitPvP.getInstance());
    }

    @AfterAll
    static void stop() {
        s.stop();
    }

    @Test
    void aDeathEndsTheFightWithKillDeathAndPoints() {
        // Clears what earlier tests added, so that only this fight's events are compared at the
        // end.
        events.clear();
        List<String> out = s.run("Bob /challenge Carl", "Carl click 2");
        assertTrue(out.contains("[Bob] [KitPvP] You play against Carl with the kit: Hunter."), String.join("\n", out));
        double bobX = x(s, "Bob");
        // Any x other than the lobby's 0.5 shows that Bob was teleported into an arena.
        assertNotEquals(0.5, bobX);
        // During the countdown, which the level shows (3 after 20 ticks), the step is undone and
        // the hit leaves Carl at full health.
        s.run("tick 20", "Bob move 1 0 0", "Bob hit Carl 5");
        assertEquals(List.of("Bob level: 3 exp 0.0"), s.run("show Bob level"));
        assertEquals(bobX, x(s, "Bob"));
        assertEquals(20.0, s.server().getPlayerExact("Carl").getHealth());

        // Once the countdown is over, the fight runs and the kit includes the back-to-lobby item
        // in slot 8.
        s.run("tick 60");
        assertTrue(s.run("show Bob inv").get(0).contains("8:GLOWSTONE_DUST 'back to lobby'"));
        out = s.run("Bob hit Carl 20");
        assertTrue(out.contains("[Bob] [KitPvP] You got 10.0 points."), String.join("\n", out));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[Carl] [KitPvP]  Hearts from Bob ")), String.join("\n", out));
        assertTrue(out.containsAll(List.of("[Bob] (title) Bob", "[Carl] (title) Bob", "[Carl] (subtitle) won the game")), String.join("\n", out));

        // After 60 ticks of the ending phase, both players are back at the lobby's x 0.5.
        s.run("tick 60");
        assertEquals(0.5, x(s, "Bob"));
        assertEquals(0.5, x(s, "Carl"));
        assertTrue(lobbyItems(s, "Bob") && lobbyItems(s, "Carl") && allFree());
        assertTrue(s.run("Bob /kitpvp stats").containsAll(List.of("[Bob] Kills: 1", "[Bob] Wins: 1")));
        assertTrue(s.run("Carl /kitpvp stats").contains("[Carl] Deaths: 1"));
        // start comes before the COUNTDOWN change, and end comes before the change back to FREE.
        assertEquals(List.of("start", "COUNTDOWN", "RUNNING", "ENDING", "end", "FREE"), events);
    }

    @Test
    void aChallengeOpensTheMenuAcceptStartsAFightDenyDoesNot() {
        // Admin joined the server but never ran /kitpvp join, so he is not in the game.
        assertEquals(List.of("[Admin] [KitPvP] You are not ingame."), s.run("Admin /challenge Bob"));
        assertEquals(List.of("[Bob] [KitPvP] The player Zed is not online."), s.run("Bob /c Zed"));
        assertEquals(List.of("[Bob] /challenge (player)"), s.run("Bob /c"));
        assertEquals(List.of("[Bob] [KitPvP] Admin isn't ingame."), s.run("Bob /challenge Admin"));
        assertEquals(List.of("[Bob] [KitPvP] You can't challenge yourselfe."), s.run("Bob /challenge Bob"));

        // Slot 6 is Deny: the menu closes and no arena is taken.
        s.run("Bob /c Carl", "Carl click 6");
        assertEquals(List.of("Carl menu: none"), s.run("show Carl menu"));
        assertTrue(lobbyItems(s, "Bob") && allFree());
        // Hitting a lobby player with the Challenge item opens the menu for the one hit.
        s.run("Bob hit Carl");
        assertEquals("Carl menu: Challenge: 0:STAINED_GLASS_PANE:15 ' ', 1:STAINED_GLASS_PANE:15 ' ', 2:WOOL:5 'Accept', 3:STAINED_GLASS_PANE:15 ' ', "
                + "4:NAME_TAG 'Bob' [, Kit: Hunter], 5:STAINED_GLASS_PANE:15 ' ', 6:WOOL:14 'Deny', 7:STAINED_GLASS_PANE:15 ' ', 8:STAINED_GLASS_PANE:15 ' '", s.run("show Carl menu").get(0));
        List<String> out = s.run("Carl click 2");
        assertTrue(out.contains("[Carl] [KitPvP] You play against Bob with the kit: Hunter."), String.join("\n", out));
        // After 80 ticks the fight is running; Bob leaves it with the slot-8 item, and 120 ticks
        // let the wait and the ending phase pass. Holding slot 0 again restores his lobby held
        // slot.
        s.run("tick 80", "Bob hold 8", "Bob use", "tick 120", "Bob hold 0");
        assertTrue(lobbyItems(s, "Carl") && allFree());
    }

    @Test
    void aForfeitAfterTheWaitAndAQuitEndTheFightForTheOther() {
        // Moving 20 ticks after using the item cancels the teleport; the warning arrives with the
        // next tick.
        s.run("Dave /challenge Carl", "Carl click 2", "tick 80", "Dave hold 8", "Dave use", "tick 20", "Dave move 1 0 0");
        assertEquals(List.of("[Dave] [KitPvP] Please do not move while the countdown is running."), s.run("tick 40"));
        s.run("Dave use", "tick 59");
        // The second use goes through after exactly 60 ticks (59 plus 1), and the fight goes to
        // Carl.
        assertTrue(s.run("tick 1").containsAll(List.of("[Dave] (title) Carl", "[Carl] (title) Carl", "[Carl] (subtitle) won the game")));
        s.run("tick 60");
        assertTrue(lobbyItems(s, "Dave") && lobbyItems(s, "Carl") && allFree());

        // Quitting during the countdown: the other is back in the lobby and the arena stays free.
        s.run("Dave /challenge Carl", "Carl click 2", "tick 30", "quit Dave");
        // Carl is sent to the lobby at once on the quit, without waiting for the countdown.
        assertEquals(0.5, x(s, "Carl"));
        // 100 ticks cover the rest of the countdown, so anything still scheduled for the quitted
        // fight would have run.
        s.run("tick 100");
        assertTrue(lobbyItems(s, "Carl") && allFree());
        // Leaving with /kitpvp leave while it runs.
        s.run("Bob /challenge Carl", "Carl click 2", "tick 80", "Carl /kitpvp leave");
        assertTrue(lobbyItems(s, "Bob") && allFree());
        // /kitpvp leave took Carl out of the game, so he joins again for the next fights.
        s.run("Carl /kitpvp join");
        // A quit late in the countdown: the next fight in that arena still counts down its own.
        s.run("join Dave", "Dave /kitpvp join", "Dave /challenge Carl", "Carl click 2", "tick 70", "quit Dave", "Bob /challenge Carl", "Carl click 2", "tick 10");
        // Ten ticks into the new fight Bob has the kit sword but not yet the slot-8 item, so its
        // countdown has not been cut short by the one from Dave's fight.
        assertEquals(List.of("Bob inv: 0:WOOD_SWORD | armor empty | held 0"), s.run("show Bob inv"));
        // Lets this fight run on, then takes Carl out and back in, leaving him in the lobby for
        // the other tests.
        s.run("tick 70", "Carl /kitpvp leave", "Carl /kitpvp join");
    }
}
