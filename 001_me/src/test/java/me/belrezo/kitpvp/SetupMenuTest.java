/*
 * Starts a fresh server in a temporary folder and drives the /kitpvp setup menu. It checks the
 * permission, the Lobby and Holo wool colours changing once each is set, and the Settings page. It
 * also checks that config.yml keeps the bundled keys and how the page lays out once more settings
 * are added through KitPvPAPI.
 */
package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.api.setting.Setting;
import me.belrezo.kitpvp.api.setting.SettingType;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The /kitpvp setup menu (a class of its own: the settings are kept in static fields for the JVM). */
class SetupMenuTest {

    @Test
    void theSetupMenuSetsLobbyAndHologramAndSavesASetting(@TempDir Path dir) {
        StandIn s = StandIn.start(dir, "Vault", "uKitPvP");
        s.run("join Admin", "op Admin", "join Bob");
        assertEquals(List.of("[Bob] [KitPvP] No Permissions."), s.run("Bob /kitpvp setup"));
        s.run("Admin /kitpvp setup");
        // Lobby and Holo start as wool data 14 and 5. Once set, they show 5 and 4.
        assertEquals(List.of("Admin menu: Setup: 0:WOOL:14 'Lobby', 2:WOOL:5 'Holo', 4:MAP '1vs1 Arenas', 6:NAME_TAG 'Settings', 8:SLIME_BALL 'Close'"), s.run("show Admin menu"));
        assertEquals(List.of("[Admin] [KitPvP] You set the KitPvP Lobby.", "[Admin] [KitPvP] You set the Hologram.",
                "Admin menu: Setup: 0:WOOL:5 'Lobby', 2:WOOL:4 'Holo', 4:MAP '1vs1 Arenas', 6:NAME_TAG 'Settings', 8:SLIME_BALL 'Close'"),
                s.run("Admin click 0", "Admin click 2", "show Admin menu"));
        s.run("Admin click 6", "Admin click 1");
        // Each setting is an INK_SACK, with data 10 or 8. The Back item sits in slot 8 after the
        // four settings.
        assertEquals(List.of("Admin menu: Settings: 0:INK_SACK:10 'fallDamage' [], 1:INK_SACK:10 'actionBar' [], 2:INK_SACK:8 'debug' [], 3:INK_SACK:10 'scoreboard' [], 8:SLIME_BALL 'Back'"),
                s.run("show Admin menu"));
        YamlConfiguration config = YamlConfiguration.loadConfiguration(dir.resolve("plugins/uKitPvP/config.yml").toFile());
        // On the first start too, the file keeps every other key of the bundled config.yml.
        assertTrue(config.getBoolean("settings.actionbar") && config.getInt("settings.maxplayers") == 50 && config.getString("bungeecord.server").equals("hub"));
        // Back, then Close, leaves no menu open.
        s.run("Admin click 8", "Admin click 8");
        assertEquals(List.of("Admin menu: none"), s.run("show Admin menu"));
        // Nine settings: the ninth keeps slot 8 and Back moves to the last slot.
        for (String name : List.of("s5", "s6", "s7", "s8", "s9")) KitPvPAPI.addSetting(new Setting(name, "", SettingType.GLOBAL));
        s.run("Admin /kitpvp setup", "Admin click 6");
        assertTrue(s.run("show Admin menu").get(0).endsWith("8:INK_SACK:8 's9' [], 17:SLIME_BALL 'Back'"));
        s.stop();
    }
}
