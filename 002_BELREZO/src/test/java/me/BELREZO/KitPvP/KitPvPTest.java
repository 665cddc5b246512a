package me.BELREZO.KitPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import me.QuaroLio.PointsAPI.PointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * KitPvP with PointsAPI, TitleAPI and BossBarAPI in the stand-in server. The server folder is the
 * working folder (target/standin, set in the pom), as the plug-in writes plugins/KitPvP/locations.yml
 * beside it.
 */
class KitPvPTest {

	/**
	 * Path.of("") resolves against the JVM's working folder, so every test shares one folder and
	 * start() must clear what the last test left.
	 */
	private static final Path DIR = Path.of("").toAbsolutePath();
	private StandIn s;

	/** A fresh server folder; settings are lines under "Settings:" in KitPvP's config.yml. */
	private void start(String settings) throws IOException {
		if (Files.exists(DIR.resolve("plugins"))) {
			try (Stream<Path> files = Files.walk(DIR.resolve("plugins"))) {
				// Reverse order deletes the deepest paths first, so each folder is already empty
				// when its own delete runs; File.delete leaves a non-empty folder in place.
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		Files.createDirectories(DIR.resolve("plugins/PointsAPI"));
		Files.writeString(DIR.resolve("plugins/PointsAPI/config.yml"), "mysql:\n  enable: false\n");
		// With null, KitPvP writes its own default config; rulesSignsAndToggles relies on the
		// toggle lines found in that default file.
		if (settings != null) {
			Files.createDirectories(DIR.resolve("plugins/KitPvP"));
			Files.writeString(DIR.resolve("plugins/KitPvP/config.yml"), "Settings:\n" + settings);
		}
		restart();
	}

	private void restart() {
		// Stopping first keeps two servers from running at once; the plugins folder stays, so a
		// config edited between runs takes effect.
		if (s != null) s.stop();
		s = StandIn.start(DIR, "PointsAPI", "TitleAPI", "BossBarAPI", "KitPvP");
	}

	@AfterEach
	void stop() {
		s.stop();
	}

	private CraftPlayer player(String name) {
		return s.server().getPlayerExact(name);
	}

	private int points(String name) {
		return ((PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI")).getPoints(player(name));
	}

	private String show(String line) {
		return s.run("show " + line).get(0);
	}

	private Block block(int x, int y, int z) {
		return s.server().getWorld("world").getBlockAt(x, y, z);
	}

	@Test
	void commands() throws Exception {
		start(null);
		s.run("join Admin", "op Admin", "Admin move 10 0 10", "Admin /kit join");
		// No spawn saved yet: the join keeps the player where they are.
		assertTrue(show("Admin location").startsWith("Admin location: world 10.5 64.0 10.5"));
		s.run("Admin /kit leave");
		assertEquals(List.of("[Admin] [KitPvP] You set KITPVP_SPAWN"), s.run("Admin /kitpvp setspawn"));
		assertTrue(Files.readString(DIR.resolve("plugins/KitPvP/locations.yml")).contains("X: 10.5"));
		// Alice arrives with three diamonds and 700 points; the diamonds show later whether her
		// own inventory comes back.
		s.run("join Alice", "give Alice DIAMOND 3", "Admin /pa set Alice 700");
		assertEquals(List.of("[Alice] [KitPvP] No Permissions"), s.run("Alice /kitpvp setspawn"));

		assertEquals(List.of("[Alice] (title) Please select a Kit / ", "[Alice] [KitPvP] Alice joined the game [1/20]"), s.run("Alice /kitpvp join"));
		assertEquals("Alice inv: 0:PAPER 'KITS', 4:NAME_TAG '700', 8:SLIME_BALL 'EXIT' | armor empty | held 0", show("Alice inv"));
		assertTrue(show("Alice location").startsWith("Alice location: world 10.5 64.0 10.5"));
		assertEquals(List.of("[Alice] [KitPvP] You are already in a game!"), s.run("Alice /kit join"));
		assertTrue(s.run("Alice /kitpvp").contains("[Alice] Version: 1.0"));
		assertTrue(s.run("Alice /kitpvp help").contains("[Alice] /kitpvp kick (name)"));
		assertEquals(List.of("[Alice] [KitPvP] You reload the config"), s.run("Alice /kitpvp reload"));
		assertTrue(s.run("Alice /kitpvp stats").containsAll(List.of("[Alice] Kills: 0", "[Alice] Points: 700")));
		assertEquals(List.of("[Alice] [PointsAPI] Alice → 700"), s.run("perm Alice pa.manage", "Alice /kitpvp points"));
		s.run("Alice /kitpvp kits");
		String menu = show("Alice menu");
		assertTrue(menu.startsWith("Alice menu: KITS: 0:WOOD_SWORD 'Hunter'") && menu.contains("24:EMERALD 'Hulk' [7500]"), menu);

		// The kick gives back the three diamonds she had before joining and moves her to 0.5 64.0
		// 0.5 rather than the saved kit spawn.
		assertTrue(s.run("Admin /kitpvp kick Alice").contains("[Alice] [KitPvP] You have been kicked"));
		assertEquals("Alice inv: 0:DIAMONDx3 | armor empty | held 0", show("Alice inv"));
		assertTrue(show("Alice location").startsWith("Alice location: world 0.5 64.0 0.5"));
		// Running /spawn after joining takes her out of the game again: the diamonds come back and
		// leave answers that she is not in a game.
		s.run("Alice /kit join", "Alice /spawn");
		assertEquals("Alice inv: 0:DIAMONDx3 | armor empty | held 0", show("Alice inv"));
		assertEquals(List.of("[Alice] [KitPvP] You are not in a game"), s.run("Alice /kitpvp leave"));
	}

	@Test
	void kitMenuPrices() throws Exception {
		start(null);
		// Bob is opped only to save the spawn and give Alice 1000 points, then deopped before the
		// purchases below.
		s.run("join Alice", "join Bob", "op Bob", "Bob /kitpvp setspawn", "Bob /pa set Alice 1000", "deop Bob", "Alice /kit join", "Bob /kit join");
		// Using the KITS paper held in slot 0 opens the kit menu, where slot 8 is Tank.
		s.run("Alice use");
		assertEquals(List.of("[Alice] [KitPvP] You have chosen the kit Tank"), s.run("Alice click 8"));
		// Tank cost 1000 - 250 = 750 points.
		assertEquals(250, points("Alice"));
		// /kitpvp points runs /pa see, which shows the points the purchase left.
		assertEquals(List.of("[Alice] [PointsAPI] Alice → 250"), s.run("perm Alice pa.manage", "Alice /kitpvp points"));
		assertEquals("Alice inv: 0:STONE_SWORD | armor 0:GOLD_BOOTS, 1:GOLD_LEGGINGS, 2:DIAMOND_CHESTPLATE, 3:GOLD_HELMET | held 0", show("Alice inv"));
		s.run("Alice /kit kits");
		// Slot 6 costs more than the 250 left, so the purchase is refused, no points move and the
		// menu stays open.
		assertEquals(List.of("[Alice] [KitPvP] You have not enaugh coins"), s.run("Alice click 6"));
		assertEquals(250, points("Alice"));
		assertTrue(show("Alice menu").startsWith("Alice menu: KITS"));
		s.run("Alice click 4");
		// Slot 4 costs 250 - 150 = 100 points and comes with an iron chestplate.
		assertEquals(150, points("Alice"));
		assertTrue(player("Alice").getInventory().getChestplate().getType() == Material.IRON_CHESTPLATE);

		s.run("Bob use", "Bob click 2");
		assertEquals("Bob inv: 0:BOW +ARROW_INFINITE 1, 1:ARROW | armor empty | held 0", show("Bob inv"));
		// Bob holds 0 points, so slot 14 is refused and his Archer items stay as they were.
		s.run("Bob /kit kits", "Bob click 14");
		assertEquals("Bob inv: 0:BOW +ARROW_INFINITE 1, 1:ARROW | armor empty | held 0", show("Bob inv"));
		// With kitpvp.unlockall, slot 14 goes through without charging, as his points stay at 0.
		s.run("perm Bob kitpvp.unlockall", "Bob click 14");
		assertTrue(show("Bob inv").startsWith("Bob inv: 0:WOOD_AXE, 1:MUSHROOM_SOUP, 2:MUSHROOM_SOUP"));
		assertEquals(0, points("Bob"));
	}

	@Test
	void kitAbilities() throws Exception {
		start("  Points: false\n  BossBar: false\n");
		s.run("join A", "join B", "op A", "A /kitpvp setspawn", "deop A", "A /kit join", "B /kit join");
		s.run("A /kit kits", "A click 0", "B /kit kits", "B click 6", "B hit A 2", "A hit B 2");
		assertTrue(player("A").hasPotionEffect(PotionEffectType.SLOW) && player("A").hasPotionEffect(PotionEffectType.WEAKNESS));
		assertTrue(player("A").hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
		s.run("B /kit kits", "B click 10", "B hit A 1");
		assertTrue(player("A").hasPotionEffect(PotionEffectType.POISON));

		// Sneaking with slot 8's Tank kit, A comes out of a 5-point hit at 19.0 of 20.0 health.
		s.run("A /kit kits", "A click 8", "A sneak on", "B hit A 5");
		assertEquals("A health: 19.0/20.0", show("A health"));
		// With slot 20's kit and slot 4 held, a 5-point hit leaves A at full health; the next
		// lines find the same for B holding slot 7.
		s.run("A /kit kits", "A click 20", "A sneak off", "A hold 4", "B hit A 5");
		assertEquals("A health: 20.0/20.0", show("A health"));
		s.run("B hold 7", "A hit B 5");
		assertEquals("B health: 20.0/20.0", show("B health"));
		// A 10-point hit on slot 14's axe-and-soup kit, then one soup, ends at 17.0 and leaves the
		// empty BOWL in hand.
		s.run("A /kit kits", "A click 14", "B hit A 10", "A use");
		assertEquals("A health: 17.0/20.0", show("A health"));
		assertEquals(Material.BOWL, player("A").getItemInHand().getType());

		s.run("B /kit kits", "B click 22", "B sprint on", "B move 1 0 0");
		assertEquals(1, player("B").getActivePotionEffects().stream().filter(e -> e.getType() == PotionEffectType.SPEED).findFirst().get().getAmplifier());
		s.run("B /kit kits", "B click 18", "B hold 1");
		// Slot 18's item in slot 1 launches B with Y velocity 0.9 on first use and reports the
		// 5-second wait; a second use straight after prints nothing.
		assertEquals(List.of("[B] [KitPvP] You need to wait 5 seconds"), s.run("B use"));
		assertEquals(0.9, player("B").getVelocity().getY(), 1e-9);
		assertEquals(List.of(), s.run("B use"));
		// 100 ticks, which are 5 seconds at 20 ticks a second, later the item works again and
		// reports the wait anew.
		assertTrue(s.run("tick 100", "B use").contains("[B] [KitPvP] You need to wait 5 seconds"));
		s.run("B /kit kits", "B click 24", "B hold 1");
		// Slot 24, Hulk, follows the same pattern with 20 seconds (400 ticks) and leaves B with 4
		// active potion effects.
		assertEquals(List.of("[B] [KitPvP] You need to wait 20 seconds"), s.run("B use"));
		assertEquals(4, player("B").getActivePotionEffects().size());
		assertEquals(List.of(), s.run("B use"));
		assertTrue(s.run("tick 400", "B use").contains("[B] [KitPvP] You need to wait 20 seconds"));

		s.run("B /kit kits", "B click 12");
		assertEquals(8, player("B").getHealthScale());
		// With Points and BossBar off a kill shows no boss bar and changes nobody's points.
		assertFalse(s.run("B hit A 20").stream().anyMatch(l -> l.contains("(bossbar)")));
		assertEquals(0, points("B"));
		assertEquals(12, player("B").getHealthScale());
		s.run("B hit A 20", "B hit A 20", "B hit A 20");
		assertTrue(show("B inv").startsWith("B inv: 0:STONE_SWORD |"));
		s.run("B hit A 20", "B hit A 20", "give B IRON_HELMET", "B hold 1", "B breakitem");
		assertEquals("B inv: 0:WOOD_SWORD | armor 0:LEATHER_BOOTS, 1:LEATHER_LEGGINGS, 2:LEATHER_CHESTPLATE, 3:IRON_HELMET | held 1", show("B inv"));
		s.run("B /kit kits", "B click 16");
		assertTrue(show("B inv").startsWith("B inv: 0:WOOD_SWORD, 1:POTION:16421, 2:POTION:16421"));
	}

	@Test
	void deathFeedStatsPoints() throws Exception {
		start(null);
		// Alice starts with 60 points and buys slot 0's kit before Bob, who has 0 points, kills
		// her.
		s.run("join Admin", "op Admin", "Admin move 10 0 10", "Admin /kitpvp setspawn", "join Alice", "join Bob",
				"Admin /pa set Alice 60", "Alice /kit join", "Bob /kit join", "Alice use", "Alice click 0");
		// A 20-point hit kills from full health; the "Bob >>> Alice" feed line reaches both
		// players and Alice also gets the boss bar line.
		List<String> out = s.run("Bob hit Alice 20");
		assertTrue(out.containsAll(List.of("[Alice] [KitPvP] Bob >>> 20/20.0", "[Bob] [KitPvP] You have now 100 Points",
				"[Alice] [KitPvP] Bob >>> Alice", "[Bob] [KitPvP] Bob >>> Alice", "[Alice] (bossbar) Alice was killed by Bob")), out.toString());
		assertFalse(out.stream().anyMatch(l -> l.contains("died")));
		// Alice goes from 60 to 10 across the kit and the death, while Bob's 0 becomes 100 for the
		// kill.
		assertEquals(10, points("Alice"));
		assertEquals(100, points("Bob"));
		assertTrue(player("Bob").hasPotionEffect(PotionEffectType.REGENERATION));
		KitPvP kp = (KitPvP) Bukkit.getPluginManager().getPlugin("KitPvP");
		// Kills and deaths are saved in KitPvP's own config under Stats.<uuid>.Kills and .Deaths.
		assertEquals(1, kp.getConfig().getInt("Stats." + player("Bob").getUniqueId() + ".Kills"));
		assertEquals(1, kp.getConfig().getInt("Stats." + player("Alice").getUniqueId() + ".Deaths"));
		assertTrue(s.run("Bob /kitpvp stats").containsAll(List.of("[Bob] Kills: 1", "[Bob] Points: 100")));

		s.run("tick 4");
		assertEquals("Alice inv: 0:PAPER 'KITS', 4:NAME_TAG '10', 8:SLIME_BALL 'EXIT' | armor empty | held 0", show("Alice inv"));
		assertTrue(show("Alice location").startsWith("Alice location: world 10.5 64.0 10.5"));
		// Quitting ends her game: on rejoin she stands at 0.5, not at the spawn saved at 10.5.
		s.run("quit Alice", "join Alice");
		assertTrue(show("Alice location").startsWith("Alice location: world 0.5"));
		// Bob has 1 kill, so the reported KDR of 0.5 is that kill over two deaths, one for each
		// 20-point hit.
		s.run("Alice /kit join", "Alice hit Bob 20", "Alice hit Bob 20");
		assertTrue(s.run("Bob /kitpvp stats").contains("[Bob] KDR: 0.5"));
		// A death with no killing player (lava, the void) counts the death alone.
		s.run("join Carl", "Carl /kit join");
		// Built directly with no drops and 0 experience, the event reaches KitPvP's listeners
		// without any damage being dealt.
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(player("Carl"), new ArrayList<>(), 0, "Carl died"));
		assertTrue(s.run("Carl /kitpvp stats").contains("[Carl] Death: 1"));
	}

	@Test
	void rulesSignsAndToggles() throws Exception {
		start(null);
		// The sign text splits on "|" into lines; the header is lower case on one sign and mixed
		// case on the other, and both signs work below.
		s.run("join Alice", "join Dave", "op Dave", "Dave /kitpvp setspawn", "Dave sign 5 64 5 [kitpvp]|join", "Dave sign 6 64 5 [KitPvP]|leave");
		Sign sign = (Sign) block(5, 64, 5).getState();
		assertEquals(ChatColor.DARK_AQUA + "KitPvP", sign.getLine(1));
		assertEquals(ChatColor.ITALIC + "join", sign.getLine(2));
		assertTrue(s.run("Alice rightclick 5 64 5").contains("[Alice] [KitPvP] Alice joined the game [1/20]"));

		// Inside the game, hunger and fall damage are ignored: food stays at 20 and health at
		// 20.0.
		s.run("Alice hunger 5", "Alice fall 5");
		assertEquals("Alice food: 20", show("Alice food"));
		assertEquals("Alice health: 20.0/20.0", show("Alice health"));
		// Dave is not in the game, so his stone stays placed; Alice cannot drop her paper, break
		// that stone or place stone, but her TNT goes down.
		s.run("Alice drop", "Dave place 1 64 1 STONE", "Alice break 1 64 1", "Alice place 2 64 2 STONE", "Alice place 3 64 3 TNT");
		assertEquals(Material.PAPER, player("Alice").getInventory().getItem(0).getType());
		assertEquals(Material.STONE, block(1, 64, 1).getType());
		assertEquals(Material.AIR, block(2, 64, 2).getType());
		assertEquals(Material.TNT, block(3, 64, 3).getType());
		s.run("give Dave DIAMOND", "Dave drop", "Alice pickup");
		assertFalse(player("Alice").getInventory().contains(Material.DIAMOND));
		s.run("Alice rightclick 6 64 5");
		assertEquals("Alice inv: empty | armor empty | held 0", show("Alice inv"));

		// The config KitPvP wrote with its defaults is edited as text; each replace changes
		// something only if the default line reads exactly that way.
		Files.writeString(DIR.resolve("plugins/KitPvP/config.yml"), Files.readString(DIR.resolve("plugins/KitPvP/config.yml"))
				.replace("ItemPickUp: true", "ItemPickUp: false").replace("BlockBreak: true", "BlockBreak: false")
				.replace("BlockPlace: true", "BlockPlace: false").replace("ItemDrop: true", "ItemDrop: false").replace("BungeeCord: false", "BungeeCord: true"));
		restart();
		assertTrue(s.run("join Alice").contains("[Alice] [KitPvP] Alice joined the game [1/20]"));
		s.run("Alice drop");
		assertFalse(player("Alice").getInventory().contains(Material.PAPER));
		s.run("Alice pickup", "Alice place 2 64 2 STONE");
		assertTrue(player("Alice").getInventory().contains(Material.PAPER));
		assertEquals(Material.STONE, block(2, 64, 2).getType());
		s.run("Alice break 2 64 2");
		assertEquals(Material.AIR, block(2, 64, 2).getType());
		// With BungeeCord on, leaving kicks the player off the server with the leave message.
		assertTrue(s.run("Alice /kit leave").contains("[Alice] (kicked) [KitPvP] You left the game"));
	}
}
