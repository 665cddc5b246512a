package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;

/** KitPvPAPI used by another plug-in, me.belrezo.apitest.ApiTestPlugin (kit Ninja, lobby item Shop, events, /apitest). */
class ApiTest {

    /** Each text is (part of) a line of out. */
    static void assertHas(List<String> out, String... texts) {
        for (String text : texts) assertTrue(out.stream().anyMatch(line -> line.contains(text)), text + " in:\n" + String.join("\n", out));
    }

    @Test
    void anotherPluginAddsAKitAndAnItemAndGetsTheEvents() throws Exception {
        EnableDisableTest.deleteAll(StorageTest.DATA.toFile());
        StandIn s = StorageTest.start("Vault", "uKitPvP", "ApiTest");
        assertHas(s.log(), "[ApiTest] kits ninja=99 99=Ninja fallDamage=true");
        s.run("join ApiAda", "join ApiBen");
        s.run(StorageTest.lobbyAndArena("ApiAda"));
        s.run("ApiAda /kitpvp setEntity ONEVSONE", "ApiAda /kitpvp setEntity FFA", "ApiAda move 100 0 0",
                "ApiAda /kitpvp ffa createmap Desert ApiAda", "ApiAda /kitpvp ffa setspawn Desert", "ApiAda move -100 0 0");

        assertHas(s.run("ApiAda /kitpvp join", "ApiBen /kitpvp join"), "[ApiTest] join ApiAda", "[ApiTest] join ApiBen");
        assertHas(s.run("ApiAda interact Queue", "ApiAda interact Queue"), "[ApiTest] queue enter ApiAda",
                "[ApiTest] queue leave ApiAda");
        // The lobby hotbar: Challenge, Kits, the added Shop and Exit; Ninja is the 13th kit of the menu.
        assertHas(s.run("show ApiAda inv"), "ApiAda inv: 0:DIAMOND_SWORD 'Challenge', 3:PAPER 'Kits', 5:CHEST 'Shop', 8:SLIME_BALL 'Exit'");
        assertHas(s.run("ApiAda hold 3", "ApiAda use", "ApiAda click 12", "ApiAda /apitest"), "[ApiAda] [KitPvP] You selected the kit Ninja.",
                "[ApiAda] kit=Ninja ingame=true lobby=true 1vs1=false ffa=false");

        // A 1vs1: Ada hits Ben with the Challenge item, Ben accepts, the countdown runs, Ada wins.
        assertHas(s.run("ApiAda hold 0", "ApiAda hit ApiBen", "ApiBen click 2"), "[ApiTest] arena 0 FREE -> COUNTDOWN",
                "[ApiTest] arena start 0");
        assertHas(s.run("tick 200", "ApiAda /apitest", "show ApiAda inv"), "[ApiTest] arena 0 COUNTDOWN -> RUNNING",
                "[ApiAda] kit=Ninja ingame=true lobby=false 1vs1=true ffa=false", "ApiAda inv: 0:FEATHER");
        assertHas(s.run("ApiAda hit ApiBen 25", "tick 100"), "[ApiTest] arena end 0");

        // Free-for-all on the only map, through the FFA stand; back with the item of slot 8.
        assertHas(s.run("ApiAda interact FFA", "ApiAda /apitest"), "[ApiTest] ffa join ApiAda Desert",
                "[ApiAda] kit=Ninja ingame=true lobby=false 1vs1=false ffa=true");
        assertHas(s.run("ApiAda hold 8", "ApiAda use", "tick 60"), "[ApiTest] ffa leave ApiAda");

        assertHas(s.run("ApiAda /kitpvp leave", "ApiAda /apitest"), "[ApiTest] leave ApiAda",
                "[ApiAda] kit=null ingame=false lobby=false 1vs1=false ffa=false");
        s.stop(); // the update check (first tick) only warns that it could not reach this machine's port 9
        assertTrue(s.log().stream().noneMatch(line -> line.startsWith("SEVERE")), String.join("\n", s.log()));
    }
}
