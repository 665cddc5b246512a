/*
 * Checks the free-for-all map commands, refusing all of them to a non-op and checking each reply
 * to an op. A map is created with a builder name, its spawn is set twice, and the file
 * maps/<name>.yml holds the later spawn. With one map, the FFA stand teleports a player straight
 * there. With more maps it opens a menu in creation order, listing each map's player count.
 * Deleting a map, whose name matches regardless of case, removes its file, sends its players to
 * the lobby with the lobby items and drops it from the menu. TWO_MAPS and start are also used to
 * set up FreeForAllFightTest.
 */
package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;

/** /kitpvp ffa createmap|setspawn|deleteMap and setmapspawn, through the console. */
class FreeForAllMapsTest {

    /** An op sets the lobby at 0 0, the map Desert's spawn at x 100 and Forest's at x 200, and the FFA stand. */
    static final String[] TWO_MAPS = {"join Alice", "op Alice", "Alice /kitpvp setlobby", "Alice move 100 0 0",
        "Alice /kitpvp ffa createmap Desert Alice", "Alice /kitpvp ffa setspawn Desert", "Alice move 100 0 0",
        "Alice /kitpvp ffa createmap Forest Alice", "Alice /kitpvp setmapspawn Forest", "Alice move -200 0 0",
        "Alice /kitpvp setEntity FFA"};

    /**
     * Deletes the whole plugins folder of the working folder first, so every caller starts from no
     * maps and no settings.
     */
    static StandIn start() {
        return EnableDisableTest.start("Vault");
    }

    @Test
    void mapsAreUsableOnceMadeAndGoneOnceDeleted() {
        StandIn s = start();
        s.run("join Alice", "op Alice", "join Bob", "join Carol", "Alice /kitpvp setlobby", "Alice /kitpvp setEntity FFA");
        String no = "[Bob] [KitPvP] No Permissions.";
        // All four map commands, including setmapspawn, need a permission that Bob lacks.
        assertEquals(List.of(no, no, no, no), s.run("Bob /kitpvp ffa createmap Desert Bob", "Bob /kitpvp ffa setspawn Desert",
                "Bob /kitpvp setmapspawn Desert", "Bob /kitpvp ffa deleteMap Desert"));
        // The builder is taken from the command's last word, Bob, not from the sender.
        assertEquals(List.of("[Alice] [KitPvP] You created a new ffa arena.", "[Alice] [KitPvP] It already exist a map with this name.",
                "[Alice] [KitPvP] It does not exist a map with this name."),
                s.run("Alice /kitpvp ffa createmap Desert Bob", "Alice /kitpvp ffa createmap Desert Bob", "Alice /kitpvp ffa setspawn Cave"));
        // The spawn is set at x 100, and Alice then stands at x 150 for setmapspawn.
        s.run("Alice move 100 0 0", "Alice /kitpvp ffa setspawn Desert", "Alice move 50 0 0");
        assertEquals(List.of("[Alice] [KitPvP] You set the spawn for the arena Desert."), s.run("Alice /kitpvp setmapspawn Desert"));
        YamlConfiguration desert = YamlConfiguration.loadConfiguration(new File("plugins/uKitPvP/maps/Desert.yml"));
        // 150.5 shows that the spawn from setmapspawn replaced the one from ffa setspawn.
        assertEquals("Desert Bob world,150.5,64.0,0.5,0.0,0.0 world", desert.getString("name") + " " + desert.getString("builder")
                + " " + desert.getString("spawn") + " " + desert.getString("worldName"));

        // The only map is joined from the stand at its latest spawn.
        s.run("Bob /kitpvp join", "Bob interact FFA");
        // With a single map, the stand teleports Bob straight to its spawn without a menu.
        assertEquals(List.of("Bob location: world 150.5 64.0 0.5 yaw 0.0 pitch 0.0"), s.run("show Bob location"));

        s.run("Alice move 100 0 0", "Alice /kitpvp ffa createmap Cave Alice", "Alice /kitpvp ffa setspawn Cave",
                "Carol /kitpvp join", "Carol interact FFA");
        // Desert counts Bob, who is still on it, as 1 of 20.
        assertEquals(List.of("Carol menu: FreeForAll: 0:EMPTY_MAP 'Desert' [ , 1/20 players], 1:EMPTY_MAP 'Cave' [ , 0/20 players]"),
                s.run("show Carol menu"));
        // The teleport to the map closes the menu.
        s.run("Carol click 1");
        assertEquals(List.of("Carol menu: none"), s.run("show Carol menu"));
        // Deleting a map sends its players back to the lobby and takes it out of the menu.
        assertEquals(List.of("[Alice] [KitPvP] Successfully deleted the arena cave."), s.run("Alice /kitpvp ffa deleteMap cave"));
        // "cave" matched the map named Cave, and the file with the map's own spelling is gone.
        assertFalse(new File("plugins/uKitPvP/maps/Cave.yml").exists());
        assertEquals(List.of("Carol location: world 0.5 64.0 0.5 yaw 0.0 pitch 0.0",
                "Carol inv: 0:DIAMOND_SWORD 'Challenge', 4:PAPER 'Kits', 8:SLIME_BALL 'Exit' | armor empty | held 0"),
                s.run("show Carol location", "show Carol inv"));
        // The map is gone from the list, so a second delete finds nothing.
        assertEquals(List.of("[Alice] [KitPvP] It does not exist a map with this name."), s.run("Alice /kitpvp ffa deleteMap Cave"));
        // Forest has no spawn yet but is still listed in the menu.
        s.run("Alice /kitpvp ffa createmap Forest Alice", "Carol interact FFA");
        assertEquals(List.of("Carol menu: FreeForAll: 0:EMPTY_MAP 'Desert' [ , 1/20 players], 1:EMPTY_MAP 'Forest' [ , 0/20 players]"), s.run("show Carol menu"));
        EnableDisableTest.assertStopsCleanly(s);
    }
}
