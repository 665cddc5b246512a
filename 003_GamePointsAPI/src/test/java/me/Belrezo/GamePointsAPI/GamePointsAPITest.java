/*
 * Starts GamePointsAPI in a temp folder and checks the generated config's DefaultPoints: 0. It
 * then restarts with DefaultPoints 7 and checks set, add and see, issued both from a player and
 * from the console.
 */
package me.Belrezo.GamePointsAPI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GamePointsAPITest {

	@TempDir
	Path dir;

	@Test
	void setAddSeeAndDefaultPoints() throws Exception {
		StandIn s = StandIn.start(dir, "GamePointsAPI");
		Path config = dir.resolve("plugins/GamePointsAPI/config.yml");
		assertTrue(Files.readString(config).contains("DefaultPoints: 0"));
		s.stop();
		Files.writeString(config, "DefaultPoints: 7\n");

		s = StandIn.start(dir, "GamePointsAPI");
		s.run("join Alice", "join Bob");
		assertEquals(List.of("[Alice] [GamePoints] Bob 5 -->5"), s.run("Alice /gamepoints set Bob 5"));
		// The 5 set above plus 3 gives 8.
		assertEquals(List.of("[Alice] [GamePoints] Bob 8 + 3"), s.run("Alice /gp add Bob 3"));
		s.run("quit Bob");
		assertEquals(List.of("[Alice] [GamePoints] Bob --> 8"), s.run("Alice /gp see Bob"));
		// Bob is offline yet still reads 8, and the console reply keeps its § colour codes, unlike
		// the player lines.
		assertEquals(List.of("§7[§5GamePoints§7] Bob --> 8"), s.run("/gamepoints see Bob"));
		// Alice was never set, so she reads the new default 7.
		assertEquals(List.of("[Alice] [GamePoints] Alice --> 7"), s.run("Alice /gp see Alice"));
		s.run("join Bob");
		assertEquals(List.of("[Alice] [GamePoints] Bob --> 8"), s.run("Alice /gp see Bob"));
		s.stop();
	}
}
