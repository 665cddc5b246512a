package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import de.talterel.sqlconnector.SQLInfo;
import de.talterel.sqlconnector.util.SQLConfig;

import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Stats and bought kits in MySQL (the README's test database) or playerdata.yml; SQLConfig's JSON file. */
class StorageTest {

    /**
     * Relative to the working directory, the same folder the KitShop tests use.
     */
    static final Path DATA = Paths.get("plugins/uKitPvP");
    /**
     * Names used only here, so the DELETE queries clear only this test's rows.
     */
    static final String ADA = "StoreAda", BEN = "StoreBen";

    /** A server with new copies of the plug-in's classes (their managers keep static state), as after a restart. */
    static StandIn start(String... names) throws IOException {
        ClassLoader parent = StorageTest.class.getClassLoader();
        // The compiled main and test classes, read a second time by this loader.
        URL[] own = {new File("../classes/").toURI().toURL(), new File("../test-classes/").toURI().toURL()};
        Thread.currentThread().setContextClassLoader(new URLClassLoader(own, parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Holding the per-name loading lock keeps the check and the define together, so
                // the same class is not defined twice.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    try {
                        // Classes of the two packages are defined by this loader first, so their
                        // static fields start empty. When a class is missing from these folders,
                        // the exception is dropped and the parent loads it.
                        if (c == null && name.matches("(me\\.belrezo|de\\.talterel\\.sqlconnector)\\..*")) c = findClass(name);
                    } catch (ClassNotFoundException e) { // a class of the stand-ins
                    }
                    return c != null ? c : super.loadClass(name, resolve);
                }
            }

            @Override // plus the test plug-in of ApiTest
            public Enumeration<URL> getResources(String name) throws IOException {
                List<URL> urls = Collections.list(parent.getResources(name));
                // Each plugin.yml lookup also returns apitest/plugin.yml from this loader's own
                // folders.
                if (name.equals("plugin.yml")) urls.add(findResource("apitest/plugin.yml"));
                return Collections.enumeration(urls);
            }
        });
        return EnableDisableTest.startPrinting(names);
    }

    /** A new data folder; config.yml points at MySQL with this password. */
    static void mysqlConfig(String password) throws IOException {
        // Deleting the folder also removes playerdata.yml and data.yml from earlier runs.
        EnableDisableTest.deleteAll(DATA.toFile());
        Files.createDirectories(DATA);
        Files.writeString(DATA.resolve("config.yml"), "mysql:\n  enable: true\n  host: 127.0.0.1\n  port: 3306\n"
                + "  database: kitpvp\n  username: kitpvp\n  password: " + password + "\n");
    }

    /** An admin sets the lobby and arena 0 with spawns 10 blocks apart, from where they stand. */
    static String[] lobbyAndArena(String admin) {
        // "@" is replaced by the admin's name. The moves of +5, -10 and +5 put the spawns at +5
        // and -5 and bring the admin back to the start.
        return Stream.of("op @", "@ /kitpvp setlobby", "@ /kitpvp 1vs1 createarena", "@ move 5 0 0", "@ /kitpvp 1vs1 setspawn 1",
                "@ move -10 0 0", "@ /kitpvp 1vs1 setspawn 2", "@ /kitpvp 1vs1 savearena 0", "@ move 5 0 0").map(l -> l.replace("@", admin)).toArray(String[]::new);
    }

    /** The first column of the query's rows (none for an update). */
    static List<String> query(String sql, String... args) throws Exception {
        // Always logs in with kitpvp/kitpvp, whatever password mysqlConfig wrote.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/kitpvp", "kitpvp", "kitpvp");
             PreparedStatement st = c.prepareStatement(sql)) {
            // JDBC parameters are numbered from 1.
            for (int i = 0; i < args.length; i++) st.setString(i + 1, args[i]);
            List<String> rows = new ArrayList<>();
            // execute returns false for an update, so the result set is null and the list stays
            // empty.
            for (ResultSet r = st.execute() ? st.getResultSet() : null; r != null && r.next(); ) rows.add(r.getString(1));
            return rows;
        }
    }

    @Test
    void killsDeathsAndABoughtKitAreInMySQLAndLoadedBackAfterARestart() throws Exception {
        mysqlConfig("kitpvp");
        // The kit shop offers Hunter (free) and Warrior for the points of one kill.
        Files.writeString(DATA.resolve("kits.yml"), "hunter: {enable: true, name: Hunter, price: 0, item: WOOD_SWORD}\n"
                + "warrior: {enable: true, name: Warrior, price: 10, item: STONE_SWORD}\n");
        StandIn s = start("Vault", "uKitPvP");
        assertTrue(s.log().contains("[uKitPvP] Connected to your mysql database."), String.join("\n", s.log()));
        // kp_kits is cleared first because its subquery finds the players through the kp_stats
        // rows deleted next.
        query("DELETE FROM kp_kits WHERE player_uuid IN (SELECT player_uuid FROM kp_stats WHERE name IN (?, ?))", ADA, BEN);
        query("DELETE FROM kp_stats WHERE name IN (?, ?)", ADA, BEN);

        s.run("join StoreAda", "join StoreBen");
        s.run(lobbyAndArena("StoreAda"));
        // Ada hits Ben with the Challenge item, wins the 1vs1, buys Warrior (Kits item in slot 4) with the points; both leave.
        s.run("deop StoreAda", "StoreAda /kitpvp join", "StoreBen /kitpvp join", "StoreAda hold 0", "StoreAda hit StoreBen", "StoreBen click 2", "tick 200");
        // A hit of 25 is more than Ben's 20 health and ends the 1vs1. Warrior is menu slot 1,
        // since kits.yml lists hunter then warrior.
        List<String> out = s.run("StoreAda hit StoreBen 25", "tick 100", "StoreAda hold 4", "StoreAda use", "StoreAda click 1");
        assertTrue(out.contains("[StoreAda] [KitPvP] You selected the kit Warrior."), String.join("\n", s.log()));
        s.run("StoreAda /kitpvp leave", "quit StoreBen");
        // Each row is name, kills, deaths, wins: Ada won with one kill, and Ben has one death.
        assertEquals(List.of("StoreAda 1 0 1", "StoreBen 0 1 0"), query("SELECT CONCAT_WS(' ', name, kills, deaths, wins) FROM kp_stats WHERE name IN (?, ?) ORDER BY name", ADA, BEN));
        // Warrior is stored under kit id 12.
        assertEquals(List.of("12"), query("SELECT kit FROM kp_kits JOIN kp_stats USING (player_uuid) WHERE name = ?", ADA));
        s.stop();

        // A new class loader means nothing is kept in memory, so the stats and Ada's Warrior must
        // come back from MySQL.
        s = start("Vault", "uKitPvP");
        s.run("join StoreAda", "join StoreBen", "StoreAda /kitpvp join", "StoreBen /kitpvp join");
        assertTrue(s.run("StoreAda /kitpvp stats").containsAll(List.of("[StoreAda] Kills: 1", "[StoreAda] Wins: 1")), String.join("\n", s.log()));
        assertTrue(s.run("StoreBen /kitpvp stats").contains("[StoreBen] Deaths: 1"), String.join("\n", s.log()));
        // Warrior is Ada's without points now; Ben has to pay.
        assertEquals(List.of("[StoreAda] [KitPvP] You selected the kit Warrior."), s.run("StoreAda hold 4", "StoreAda use", "StoreAda click 1"));
        // Ben never bought Warrior and has no points from a win, so he is refused.
        assertEquals(List.of("[StoreBen] [KitPvP] You haven't enaugh points."), s.run("StoreBen hold 4", "StoreBen use", "StoreBen click 1"));
        EnableDisableTest.assertStopsCleanly(s);
    }

    @Test
    void aDatabaseThatRefusesTheLoginLeavesTheDataInPlayerdataYml() throws Exception {
        // A wrong password makes the login fail, and the plug-in falls back to files.
        mysqlConfig("wrong");
        StandIn s = start("Vault", "uKitPvP");
        assertTrue(s.log().containsAll(List.of("[uKitPvP] Could not connect to your mysql database.",
                "[uKitPvP] Stores data in the data.yml instead.")), String.join("\n", s.log()));
        s.run("join FileAda", "op FileAda", "FileAda /kitpvp setlobby", "FileAda /kitpvp join");
        assertTrue(s.run("FileAda /kitpvp stats").contains("[FileAda] Kills: 0"));
        s.run("FileAda /kitpvp leave");
        // The UUID that offline-mode Bukkit gives a player named FileAda.
        String id = UUID.nameUUIDFromBytes("OfflinePlayer:FileAda".getBytes(StandardCharsets.UTF_8)).toString();
        // The stats are nested under the player's UUID with four-space indentation.
        assertTrue(Files.readString(DATA.resolve("playerdata.yml")).contains(id + ":\n    kills: 0"));
        EnableDisableTest.assertStopsCleanly(s);
    }

    @Test
    void sqlConfigWritesItsDefaultsWhenMissingAndReadsTheFileBack(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("sql.json");
        // The file does not exist yet, so these defaults come from SQLConfig and are written out.
        SQLInfo info = new SQLConfig(file.toString()).getSqlInfo();
        assertEquals(List.of("127.0.0.1", 3306, "Network", "root", "pass"),
                List.of(info.getHost(), info.getPort(), info.getDatabase(), info.getUser(), info.getPassword()));
        // Editing the JSON text and reading again shows the values come from the file.
        Files.writeString(file, Files.readString(file).replace("Network", "kitpvp").replace("3306", "3307"));
        info = new SQLConfig(file.toString()).getSqlInfo();
        assertEquals(List.of("kitpvp", 3307), List.of(info.getDatabase(), info.getPort()));
    }
}
