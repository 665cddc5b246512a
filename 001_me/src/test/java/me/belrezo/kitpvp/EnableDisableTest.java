package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;

/**
 * uKitPvP enabled with Vault in the stand-in server, used through the console, then stopped. The
 * plug-in writes to plugins/uKitPvP of the working folder, so the server runs there (surefire's
 * working directory, one JVM per test class).
 */
class EnableDisableTest {

    /** Starts the server from an empty plugins folder. */
    static StandIn start(String pointsPlugin) {
        deleteAll(new File("plugins"));
        return startPrinting(pointsPlugin, "uKitPvP");
    }

    /** Starts the server with these plug-ins; their own start lines (System.out) are added to its log. */
    static StandIn startPrinting(String... names) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            StandIn s = StandIn.start(Paths.get("").toAbsolutePath(), names);
            s.log().addAll(List.of(printed.toString().split("\\R")));
            return s;
        } finally {
            System.setOut(out);
        }
    }

    static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }

    static void assertStopsCleanly(StandIn s) {
        s.stop();
        assertTrue(s.log().stream().noneMatch(line -> line.startsWith("SEVERE") || line.contains("Exception")), String.join("\n", s.log()));
    }

    @Test
    void enablesWithVaultAnswersKitpvpAndRestoresPlayersOnStop() {
        StandIn s = start("Vault");
        assertTrue(s.log().contains("[uKitPvP] Hooked into Vault"), String.join("\n", s.log()));
        for (String name : new String[] {"config.yml", "kits.yml", "messages.yml"}) {
            assertTrue(new File("plugins/uKitPvP", name).isFile(), name);
        }

        List<String> out = s.run("join Admin", "join Bob", "op Admin", "Admin /kitpvp");
        assertTrue(out.contains("[Admin] Version: 1.0"), String.join("\n", out));
        out = s.run("Admin /kp help");
        assertTrue(out.contains("[Admin] /kitpvp join") && out.contains("[Admin] /kitpvp reload"), String.join("\n", out));
        out = s.run("Bob /kitpvp help");
        assertTrue(out.contains("[Bob] /kitpvp join"), String.join("\n", out));
        assertFalse(out.stream().anyMatch(line -> line.contains("/kitpvp reload")), String.join("\n", out));
        assertEquals(List.of("[Bob] [KitPvP] No Permissions."), s.run("Bob /kitpvp reload"));
        assertEquals(List.of("[Admin] [KitPvP] Reload complete."), s.run("Admin /kitpvp reload"));
        assertEquals(50, KitPvP.getInstance().maxPlayers);

        // Bob joins the game from the lobby set by the admin; the stop gives back his empty inventory.
        s.run("Admin /kitpvp setlobby", "Bob /kitpvp join");
        CraftPlayer bob = s.server().getPlayerExact("Bob");
        assertEquals("Exit", bob.getInventory().getItem(8).getItemMeta().getDisplayName().substring(2));
        assertStopsCleanly(s);
        assertNull(bob.getInventory().getItem(8));
    }
}
