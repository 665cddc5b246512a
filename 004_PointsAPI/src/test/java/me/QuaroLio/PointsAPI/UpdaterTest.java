/*
 * Checks the plug-in's update lookup against a local HTTP server that serves versions from a
 * folder, chosen through the spiget.api system property. check() starts a file-mode server, runs
 * one tick and returns what it printed. The test offers 1.0, then adds 1.10, then stops the HTTP
 * server to get a connection error.
 */
package me.QuaroLio.PointsAPI;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import spiget.SpigetStandin;

class UpdaterTest {

	@TempDir
	Path dir;

	/**
	 * JUnit makes a new instance for each test, so this holds the value from before the test
	 * changed it.
	 */
	private final String setting = System.getProperty("spiget.api");

	@AfterEach
	void restore() {
		// System.setProperty throws NullPointerException on a null value, so an unset property
		// must be cleared instead.
		if (setting == null) {
			System.clearProperty("spiget.api");
		} else {
			System.setProperty("spiget.api", setting);
		}
	}

	/** Enables PointsAPI (file mode) against the given API; the check runs at the first tick. */
	private String check(String api) throws Exception {
		System.setProperty("spiget.api", api);
		Files.createDirectories(dir.resolve("server/plugins/PointsAPI"));
		Files.write(dir.resolve("server/plugins/PointsAPI/config.yml"), "mysql:\n  enable: false\n".getBytes());
		StandIn s = StandIn.start(dir.resolve("server"), "PointsAPI");
		try {
			assertTrue(s.log().stream().anyMatch(l -> l.contains("Enabled PointsAPI")));
			// Nothing about updates may appear at enabling; the lookup only runs on the tick that
			// follows.
			assertFalse(s.log().stream().anyMatch(l -> l.contains("update")));
			List<String> out = s.run("tick 1");
			return String.join("\n", out);
		} finally {
			s.stop();
		}
	}

	@Test
	void logsTheLatestVersionOfResource14() throws Exception {
		Path folder = Files.createDirectories(dir.resolve("spiget/14"));
		// Port 0 lets the system pick a free port, read back through getAddress; the parent folder
		// is served, with 14 as a subfolder.
		HttpServer spiget = SpigetStandin.start(0, folder.getParent().toFile());
		String api = "http://127.0.0.1:" + spiget.getAddress().getPort() + "/v2";
		try {
			Files.write(folder.resolve("1.0.jar"), new byte[] {1});
			assertTrue(check(api).contains("INFO: [PointsAPI] The plugin is up-to-date (version 1.0)"));
			Files.write(folder.resolve("1.10.jar"), new byte[] {2});
			assertTrue(check(api).contains("INFO: [PointsAPI] An update is available: version 1.10 (running 1.0)"));
		} finally {
			spiget.stop(0);
		}
		// After stop(0) the port refuses connections, yet check() still returns the log with the
		// failure line.
		assertTrue(check(api).contains("Could not check for updates: java.net.ConnectException"));
	}
}
