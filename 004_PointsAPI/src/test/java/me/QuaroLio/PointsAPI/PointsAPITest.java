/*
 * Runs PointsAPI end to end on the StandIn server in a temporary folder. It feeds console lines
 * such as "join Bob" or "Alice /pa set Bob 40" and compares the lines printed back. The first test
 * uses file storage and restarts on the same folder to see points come back. The second needs the
 * MySQL database of the class comment and cuts the plug-in's connection after a restart.
 */
package me.QuaroLio.PointsAPI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** MySQL mode uses the test database of the README: kitpvp/kitpvp on 127.0.0.1:3306, database kitpvp. */
class PointsAPITest {

	@TempDir
	Path dir;

	@Test
	void pointsInDataFile() throws Exception {
		StandIn s = StandIn.start(dir, "PointsAPI");
		String config = Files.readString(dir.resolve("plugins/PointsAPI/config.yml"));
		assertTrue(config.contains("password: password") && config.contains("enable: true"), config);
		assertTrue(s.log().stream().anyMatch(l -> l.contains("Using data.yml")), s.log().toString());
		// getInstance must return the very object the plug-in manager loaded, so the static
		// instance is set during enabling.
		assertSame(Bukkit.getPluginManager().getPlugin("PointsAPI"), PointsAPI.getInstance());

		s.run("join Alice", "join Bob", "op Alice");
		// The reply gives the old value, then the new one: a player with no stored points starts
		// at 0.
		assertEquals(List.of("[Alice] [PointsAPI] Bob ✔ 0  → 40."), s.run("Alice /pa set Bob 40"));
		assertEquals(List.of("[Alice] [PointsAPI] Bob → 40"), s.run("Alice /pa see Bob"));
		// Player lines show no colour codes while the console reply keeps its raw § codes.
		assertEquals(List.of("§6[§bPointsAPI§6] §a§eBob§a → §c40"), s.run("/pa see Bob"));
		// Chat gets the sender's points as a prefix, and every online player, the sender included,
		// receives it.
		assertEquals(List.of("[Alice] [40]<Bob> hello", "[Bob] [40]<Bob> hello"), s.run("Bob say hello"));
		assertEquals(List.of("[Alice] [PointsAPI] Please only use numbers."), s.run("Alice /pa set Bob abc"));
		// Bob is not an operator, so looking up another player is refused.
		assertEquals(List.of("[Bob] [PointsAPI] No Permission."), s.run("Bob /pa see Alice"));
		// The Player overloads change the cache, which /pa see reads for an online player.
		Player bob = s.server().getPlayerExact("Bob");
		PointsAPI.getInstance().setPoints(bob, 10);
		PointsAPI.getInstance().addPoints(bob, 5);
		PointsAPI.getInstance().removePoints(bob, 3);
		// 10 + 5 − 3 = 12.
		assertEquals(List.of("[Alice] [PointsAPI] Bob → 12"), s.run("Alice /pa see Bob"));
		// Bob is online at the stop: onDisable writes his points.
		s.stop();

		s = StandIn.start(dir, "PointsAPI");
		s.run("join Bob");
		// The [12] prefix proves the second start read Bob's points back on join.
		assertEquals(List.of("[Bob] [12]<Bob> hi"), s.run("Bob say hi"));
		s.stop();
	}

	@Test
	void pointsInMySQL() throws Exception {
		Files.createDirectories(dir.resolve("plugins/PointsAPI"));
		// Written before the first start so the plug-in reads these settings instead of creating
		// defaults.
		Files.writeString(dir.resolve("plugins/PointsAPI/config.yml"), "mysql:\n  enable: true\n  host: 127.0.0.1\n  port: 3306\n"
				+ "  database: kitpvp\n  user: kitpvp\n  password: kitpvp\n");
		StandIn s = StandIn.start(dir, "PointsAPI");
		assertTrue(s.log().stream().anyMatch(l -> l.contains("Linked to database")), s.log().toString());
		// The database keeps rows between runs, so both players are reset to 0 first; only then is
		// the "✔ 0" in the next reply certain.
		s.run("join Alice", "join Dora", "op Alice", "Alice /pa set Dora 0", "Alice /pa set Alice 0");
		assertEquals(List.of("[Alice] [PointsAPI] Dora ✔ 0  → 25."), s.run("Alice /pa set Dora 25"));
		s.run("quit Dora");
		PointsAPI.getInstance().setPoints(s.server().getPlayerExact("Alice"), 7);
		s.stop();

		s = StandIn.start(dir, "PointsAPI");
		// The database drops the plug-in's connection: Dora's read at join fails, and her quit must not write 0.
		Field sql = PointsAPI.class.getDeclaredField("sql");
		sql.setAccessible(true);
		// CONNECTION_ID() gives the server-side id of the plug-in's own connection, and a second
		// connection kills it; try-with-resources closes both.
		try (ResultSet rs = ((MySQL) sql.get(PointsAPI.getInstance())).getConnection().createStatement().executeQuery("SELECT CONNECTION_ID()");
				Connection k = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/kitpvp", "kitpvp", "kitpvp")) {
			rs.next();
			k.createStatement().execute("KILL CONNECTION " + rs.getLong(1));
		}
		s.run("join Dora", "quit Dora", "join Alice", "op Alice");
		assertEquals(List.of("[Alice] [PointsAPI] Dora → 25", "[Alice] [PointsAPI] Alice → 7"), s.run("Alice /pa see Dora", "Alice /pa see Alice"));
		// Passes if data.yml was never created or does not hold Dora's 25.
		assertTrue(Files.notExists(dir.resolve("plugins/PointsAPI/data.yml")) || !Files.readString(dir.resolve("plugins/PointsAPI/data.yml")).contains("25"));
		s.stop();
	}
}
