package me.belrezo.spiget;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import spiget.SpigetStandin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpigetUpdateTest {

    @TempDir
    Path dir;

    /**
     * Read when JUnit creates the test instance, before check() overwrites the property, so
     * restore() can put the original back or clear it.
     */
    private final String setting = System.getProperty("spiget.api");

    @AfterEach
    void restore() {
        if (setting == null) {
            System.clearProperty("spiget.api");
        } else {
            System.setProperty("spiget.api", setting);
        }
    }

    /** Enables uKitPvP (version 1.0) against the API and runs the first tick; returns all it printed. */
    private String check(String api) {
        System.setProperty("spiget.api", api);
        StandIn s = StandIn.start(dir.resolve("server"), "uKitPvP");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // Enabling alone must print nothing about updates; the check only shows up once the
            // first tick runs.
            assertFalse(String.join("\n", s.log()).contains("update"));
            System.setOut(new PrintStream(printed, true));
            s.run("tick 1");
        } finally {
            // Put back in finally and before stop(), so a failing tick cannot leave System.out
            // redirected.
            System.setOut(out);
            s.stop();
        }
        return printed + String.join("\n", s.log());
    }

    @Test
    void checksResource1583AndDownloadsANewerVersion() throws Exception {
        Path folder = Files.createDirectories(dir.resolve("spiget/1583"));
        HttpServer spiget = SpigetStandin.start(0, folder.getParent().toFile());
        String api = "http://127.0.0.1:" + spiget.getAddress().getPort() + "/v2";
        Path update = dir.resolve("server/plugins/update");
        try {
            Files.write(folder.resolve("1.0.jar"), new byte[] {1});
            assertTrue(check(api).contains("[uKitPvP] The plugin is up-to-date."));
            assertFalse(Files.exists(update));

            // 1.0.1 is newer than the plug-in's 1.0, so its bytes {2, 3} must end up as
            // plugins/update/uKitPvP.jar.
            Files.write(folder.resolve("1.0.1.jar"), new byte[] {2, 3});
            String printed = check(api);
            assertTrue(printed.contains("[uKitPvP] An update is available."));
            assertTrue(printed.contains("[uKitPvP] Please restart the server to activate the update."));
            assertArrayEquals(new byte[] {2, 3}, Files.readAllBytes(update.resolve("uKitPvP.jar")));

            Files.delete(update.resolve("uKitPvP.jar"));
            Files.delete(update);
            // A plain file named update now sits where the folder would go, so the download has
            // nowhere to be written.
            Files.write(update, new byte[0]);
            assertTrue(check(api).contains("[uKitPvP] Could not download file. Reason: DOWNLOAD_ERROR"));

            Files.write(dir.resolve("server/plugins/uKitPvP/config.yml"), "settings:\n  debug: true\n".getBytes());
            assertFalse(check(api).contains("update"));
            Files.delete(dir.resolve("server/plugins/uKitPvP/config.yml"));
        } finally {
            spiget.stop(0);
        }
        String printed = check(api);
        assertTrue(printed.contains("WARNING: [uKitPvP] Could not check for updates: java.net.ConnectException"));
        assertTrue(printed.contains("Enabling uKitPvP"));
    }
}
