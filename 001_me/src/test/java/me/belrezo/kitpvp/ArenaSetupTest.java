/*
 * Drives the /kitpvp 1vs1 arena commands from the console of a StandIn server running in a JUnit
 * temp folder, with an op Admin and a non-op Bob, and compares each reply exactly. Arena 0 is
 * created, given two spawns, saved to Arenas/0.yml and read back with YamlConfiguration. A second
 * arena is then listed next to it in the setup menu before arena 0 is removed. Replies to wrong
 * ids and numbers are checked at each step, and the last create shows how the next id is picked.
 */
package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The admin's 1vs1 arena commands. */
class ArenaSetupTest {

    @Test
    void arenasAreCreatedSavedAndRemovedWithAnswersForWrongInput(@TempDir Path dir) {
        // Starting in the temp folder puts the plug-in's files under dir/plugins, so no other
        // test's arenas are loaded.
        StandIn s = StandIn.start(dir, "Vault", "uKitPvP");
        s.run("join Admin", "op Admin", "join Bob");
        // The file only appears once savearena has run; the assertFalse after removearena checks
        // that it is gone again.
        File arena = dir.resolve("plugins/uKitPvP/Arenas/0.yml").toFile();
        assertEquals(List.of("[Bob] [KitPvP] No Permissions."), s.run("Bob /kitpvp 1vs1 createarena"));
        assertEquals(List.of("[Admin] [KitPvP] Succesfully create arena. ID: 0"), s.run("Admin /kitpvp 1vs1 createarena"));
        // Only 1 and 2 are accepted spawn ids. The move of 5 blocks east makes the second spawn x
        // 5.5 instead of the first's 0.5.
        assertEquals(List.of("[Admin] [KitPvP] Successfully set the first spawn location.", "[Admin] [KitPvP] Not a vailid spawn id.",
                "[Admin] [KitPvP] This is not a valid number!", "[Admin] [KitPvP] Successfully set the second spawn location."),
                s.run("Admin /kitpvp 1vs1 setspawn 1", "Admin /kitpvp 1vs1 setspawn 3", "Admin /kitpvp 1vs1 setspawn x", "Admin move 5 0 0", "Admin /kitpvp 1vs1 setspawn 2"));
        // Three commands give four replies, because the non-number x gets both the number message
        // and the unknown-id message.
        assertEquals(List.of("[Admin] [KitPvP] It does not exist a arena with the id: 5.", "[Admin] [KitPvP] This is not a valid number!",
                "[Admin] [KitPvP] It does not exist a arena with the id: x.", "[Admin] [KitPvP] Successfully saved arena 0."),
                s.run("Admin /kitpvp 1vs1 savearena 5", "Admin /kitpvp 1vs1 savearena x", "Admin /kitpvp 1vs1 savearena 0"));
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(arena);
        assertEquals(0, cfg.getInt("ID"));
        // Each spawn is stored as world,x,y,z,yaw,pitch, at the block centre (.5).
        assertEquals(List.of("world,0.5,64.0,0.5,0.0,0.0", "world,5.5,64.0,0.5,0.0,0.0"), cfg.getStringList("spawns"));

        // Arena 1 is created but never saved; slot 4 of the setup menu opens the arena list.
        s.run("Admin /kitpvp 1vs1 createarena", "Admin /kitpvp setup", "Admin click 4");
        // Wool data 5 marks arena 0 as Free and data 14 marks the unsaved arena 1 as Running.
        assertEquals(List.of("Admin menu: Arenas: 0:WOOL:5 '0' [Free], 1:WOOL:14 '1' [Running], 8:SLIME_BALL 'Back'"), s.run("show Admin menu"));
        // A non-number id gets "Please use an id!" here, not the number message that savearena
        // gives.
        assertEquals(List.of("[Admin] [KitPvP] Please use an id!", "[Admin] [KitPvP] Removed arena 0."),
                s.run("Admin /kitpvp 1vs1 removearena y", "Admin /kitpvp 1vs1 removearena 0"));
        assertFalse(arena.exists());
        // A new arena's id is one more than the highest live one, not the number of arenas.
        assertEquals(List.of("[Admin] [KitPvP] Succesfully create arena. ID: 2"), s.run("Admin /kitpvp 1vs1 createarena"));
        s.stop();
    }
}
