/*
 * Writes config.yml and data.yml into plugins/uKitPvP of the working folder, starts uKitPvP
 * without Vault, and only then turns BungeeCord mode on by editing the config and running /kitpvp
 * reload. With the mode on, joining the server puts the player into the game at the lobby from
 * data.yml. Leaving by /kitpvp leave or by quitting sends a Connect plugin message naming the
 * configured server. With the server set to kick, the player is kicked with the leave message
 * instead, and no plugin message goes out.
 */
package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;

/** BungeeCord mode: joining the server joins the game, leaving it sends the player on (or kicks). */
class BungeeCordTest {

    /**
     * Overwrites the file relative to the working folder; the folder must already exist, since
     * Files.write does not create it.
     */
    static void write(String name, String text) throws Exception {
        Files.write(Paths.get("plugins/uKitPvP", name), text.getBytes());
    }

    @Test
    void joiningTheServerJoinsTheGameAndLeavingSendsThePlayerOn() throws Exception {
        // Clears what earlier test classes left in the shared working folder, then makes the
        // folder again for write.
        EnableDisableTest.deleteAll(new File("plugins/uKitPvP"));
        new File("plugins/uKitPvP").mkdirs();
        write("config.yml", "settings:\n  maxplayers: 50\nbungeecord:\n  enable: false\n  server: arena2\n");
        write("data.yml", "location:\n  lobby: world,3.0,64.0,3.0,0.0,0.0\n");
        // Starts with BungeeCord off, so the mode can only come from the reload below.
        StandIn s = StandIn.start(Paths.get("").toAbsolutePath(), "uKitPvP");
        // BungeeCord mode turned on by a reload.
        write("config.yml", "settings:\n  maxplayers: 50\nbungeecord:\n  enable: true\n  server: arena2\n");
        s.run("join Admin", "op Admin", "Admin /kitpvp reload");

        List<String> out = s.run("join Bob");
        assertTrue(out.contains("[Bob] [KitPvP] Bob joined the game [1/50]."), String.join("\n", out));
        // In this mode the plug-in's own numbered join line replaces the plain join message.
        assertFalse(out.contains("[Bob] Bob joined the game"));
        // The lobby comes from data.yml, written before the start; no setlobby was run.
        assertEquals("Bob location: world 3.0 64.0 3.0 yaw 0.0 pitch 0.0", s.run("show Bob location").get(0));
        out = s.run("Bob /kitpvp leave");
        assertTrue(out.contains("[Bob] (plugin message on BungeeCord: Connect, arena2)"), String.join("\n", out));

        // A quit takes the same path as /kitpvp leave: first the leave message, then the Connect
        // message.
        out = s.run("join Carol", "quit Carol");
        assertTrue(out.containsAll(List.of("[Carol] [KitPvP] You left the game.", "[Carol] (plugin message on BungeeCord: Connect, arena2)")), String.join("\n", out));

        write("config.yml", "settings:\n  maxplayers: 50\nbungeecord:\n  enable: true\n  server: kick\n");
        // Bob needs op to reload; he then joins and leaves the game again under the new setting.
        out = s.run("op Bob", "Bob /kitpvp reload", "Bob /kitpvp join", "Bob /kitpvp leave");
        assertTrue(out.contains("[Bob] (kicked) [KitPvP] You left the game."), String.join("\n", out));
        assertFalse(out.stream().anyMatch(line -> line.contains("plugin message")), String.join("\n", out));
        EnableDisableTest.assertStopsCleanly(s);
    }
}
