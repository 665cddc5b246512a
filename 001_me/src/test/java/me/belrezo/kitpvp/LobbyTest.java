/*
 * Drives one uKitPvP server through ordered tests that share the static StandIn in s and the
 * events list. An admin first sets the lobby and hologram. Players then join and leave by command,
 * Exit item, sign and quitting. A game capped at two makes room for a VIP, and the lobby's
 * protections are checked. The last test stops the server with players still inside. Each test
 * builds on what the earlier ones left behind (who is on the server, who is in the game, the saved
 * sign), so the @Order values must keep this sequence.
 */
package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.api.events.KitPvPJoinEvent;
import me.belrezo.kitpvp.api.events.KitPvPLeaveEvent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The lobby of uKitPvP in one server: lobby and hologram set first, stop last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LobbyTest {

    /**
     * Started once in start and used by every test; the last test stops it itself.
     */
    static StandIn s;
    /**
     * Filled by the listener registered in start with "join Name" and "leave Name" for each
     * KitPvPJoinEvent and KitPvPLeaveEvent. It is never cleared, so each later assertion lists
     * every event since start.
     */
    static final List<String> events = new ArrayList<>();

    @BeforeAll
    static void start() {
        s = EnableDisableTest.start("Vault");
        // Registered under KitPvP.getInstance(), so the plug-in has to be running from the line
        // above.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            void onJoin(KitPvPJoinEvent e) { events.add("join " + e.getPlayer().getName()); }
            @EventHandler
            void onLeave(KitPvPLeaveEvent e) { events.add("leave " + e.getPlayer().getName()); }
        }, KitPvP.getInstance());
        // Admin is op for the setup commands; Bob and Carol are on the server but not yet in the
        // game.
        s.run("join Admin", "op Admin", "join Bob", "join Carol");
    }

    @AfterAll
    static void stop() {
        // Skipped when stopRestoresWhoeverIsStillIn already stopped the server, so it is not
        // stopped twice.
        if (!s.isStopped()) s.stop();
    }

    static CraftPlayer player(String name) {
        return s.server().getPlayerExact(name);
    }

    static String show(String line) {
        // Only the first returned line is kept, which suits the single-line "show" and "block"
        // queries.
        return s.run(line).get(0);
    }

    @Test
    @Order(1)
    void adminSetsLobbyAndHologram() {
        // With no lobby saved, a player without rights is told the plug-in is not set up, while
        // the op is told how to set the lobby.
        assertEquals(List.of("[Bob] [KitPvP] The kitpvp plugin is not setup yet.."), s.run("Bob /kitpvp join"));
        assertEquals(List.of("[Admin] [KitPvP] You must first set a lobby. Type \"/kp setlobby\"."), s.run("Admin /kitpvp join"));
        assertEquals(List.of("[Bob] [KitPvP] No Permissions."), s.run("Bob /kitpvp setlobby"));
        // Each location is saved as world,x,y,z,yaw,pitch. The hologram is set after moving 2 up,
        // so its y is 66.0 against the lobby's 64.0.
        assertEquals(List.of("[Admin] [KitPvP] You set the KitPvP Lobby.", "[Admin] [KitPvP] You set the Hologram."),
                s.run("Admin move 5 0 5", "Admin /kitpvp setlobby", "Admin move 0 2 0", "Admin /kitpvp setholo"));
        YamlConfiguration data = YamlConfiguration.loadConfiguration(new File("plugins/uKitPvP/data.yml"));
        assertEquals("world,5.5,64.0,5.5,0.0,0.0", data.getString("location.lobby"));
        assertEquals("world,5.5,66.0,5.5,0.0,0.0", data.getString("location.hologram"));
    }

    @Test
    @Order(2)
    void joinByCommandAndLeaveByTheExitItem() {
        CraftPlayer bob = player("Bob");
        // Bob's own helmet, creative mode, 5 stone, level 7, position and held slot are set before
        // joining, so the leave can prove each one comes back.
        bob.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        bob.setGameMode(GameMode.CREATIVE);
        s.run("give Bob STONE 5", "level Bob 7", "Bob move -20 0 7", "Bob hold 2");

        // The join output includes hologram lines sent only to Bob, the default kit Hunter and a
        // count of 1 out of the maximum of 50.
        List<String> out = s.run("Bob /kitpvp join");
        assertTrue(out.containsAll(List.of("[Bob] (hologram line 100000) - Stats -", "[Bob] (hologram line 100003) Kills: 0",
                "[Bob] [KitPvP] You selected the kit Hunter.", "[Bob] [KitPvP] Bob joined the game [1/50].")), String.join("\n", out));
        assertEquals(List.of("join Bob"), events);
        // Joining teleports Bob to the lobby saved in test 1 and swaps his inventory for the three
        // lobby items. The armour is emptied and the game mode becomes survival, while the held
        // slot 2 stays.
        assertEquals("Bob location: world 5.5 64.0 5.5 yaw 0.0 pitch 0.0", show("show Bob location"));
        assertEquals("Bob inv: 0:DIAMOND_SWORD 'Challenge', 4:PAPER 'Kits', 8:SLIME_BALL 'Exit' | armor empty | held 2", show("show Bob inv"));
        assertEquals("Bob gamemode: SURVIVAL", show("show Bob gamemode"));
        // Layout of config.yml: title, then kit, kills, deaths and points, each below its heading.
        assertTrue(show("show Bob scoreboard").replaceAll(" +", " ").startsWith("Bob scoreboard: KitPvP | 14 | Kit 13 | » Hunter 12 | 11 | Kills 10 | » 0 9 | 8 | Deaths 7 | » 0 6 | 5 | 4 | Points 3 | » 0.0 2"));
        assertEquals(List.of("[Bob] [KitPvP] You are already ingame."), s.run("Bob /kitpvp join"));

        // Carol joins: everyone in the game gets the message with the count.
        out = s.run("Carol /kitpvp join");
        // Both players in the game get the join message, with the count now at 2.
        assertTrue(out.containsAll(List.of("[Bob] [KitPvP] Carol joined the game [2/50].", "[Carol] [KitPvP] Carol joined the game [2/50].")));

        // Slot 8 holds the Exit item. Using it removes the hologram entities whose ids appeared in
        // the join output.
        out = s.run("Bob hold 8", "Bob use");
        assertTrue(out.containsAll(List.of("[Bob] (entities removed [100000, 100002, 100003, 100004, 100005, 100006])",
                "[Carol] [KitPvP] Bob left the game.", "[Bob] [KitPvP] You left the game.")), String.join("\n", out));
        // The leaver gets only "You left the game."; "Bob left the game." goes to the others.
        assertFalse(out.contains("[Bob] [KitPvP] Bob left the game."));
        assertEquals(List.of("join Bob", "join Carol", "leave Bob"), events);
        // Everything set before the join returns: 5 stone, the helmet, level 7, creative mode and
        // the old position (-20 0 7 from the spawn), with no scoreboard. The held slot is the 8
        // used for Exit.
        assertEquals(List.of("Bob inv: 0:STONEx5 | armor 3:IRON_HELMET | held 8", "Bob location: world -19.5 64.0 7.5 yaw 0.0 pitch 0.0",
                "Bob level: 7 exp 0.0", "Bob gamemode: CREATIVE", "Bob scoreboard: none"),
                s.run("show Bob inv", "show Bob location", "show Bob level", "show Bob gamemode", "show Bob scoreboard"));
        // A second leave is refused because Bob is no longer in the game.
        assertEquals(List.of("[Bob] [KitPvP] You are not ingame."), s.run("Bob /kitpvp leave"));
        YamlConfiguration data = YamlConfiguration.loadConfiguration(new File("plugins/uKitPvP/playerdata.yml"));
        // Leaving writes Bob's stats to playerdata.yml under stats.<uuid>.
        assertTrue(data.isSet("stats." + bob.getUniqueId() + ".kills"));

        // A rejoin works; /kitpvp leave and quitting the server leave as the Exit item does.
        assertTrue(s.run("Bob /kitpvp join").contains("[Carol] [KitPvP] Bob joined the game [2/50]."));
        assertTrue(s.run("Bob /kitpvp leave").contains("[Carol] [KitPvP] Bob left the game."));
        assertTrue(s.run("quit Carol").contains("[Carol] [KitPvP] You left the game."));
        assertEquals(List.of("join Bob", "join Carol", "leave Bob", "join Bob", "leave Bob", "leave Carol"), events);
        s.run("join Carol");
    }

    @Test
    @Order(3)
    void joinSignsShowTheCountJoinAndOnlyAdminsBreakThem() {
        // Lines of a sign are joined by "|". Admin's sign is rewritten into the join-sign layout
        // with a 0/50 count, while Dave's keeps its raw text.
        s.run("join Dave", "Admin sign 10 64 10 [KitPvP]|JOIN", "Dave sign 11 64 10 [kitpvp]|leave");
        assertEquals(List.of("block 10 64 10: SIGN_POST - KitPvP - | [Join] |   | 0/50", "block 11 64 10: SIGN_POST [kitpvp] | leave |  | "),
                s.run("block 10 64 10", "block 11 64 10"));
        // Right-clicking the join sign joins the game, and the sign's last line follows the count
        // (1, 2, then 1 again after Carol leaves).
        assertTrue(s.run("Bob rightclick 10 64 10").contains("[Bob] [KitPvP] Bob joined the game [1/50]."));
        assertTrue(s.run("Carol rightclick 10 64 10").contains("[Carol] [KitPvP] Carol joined the game [2/50]."));
        assertTrue(show("block 10 64 10").endsWith("| 2/50"));
        assertTrue(s.run("Carol /kitpvp leave", "block 10 64 10").contains("block 10 64 10: SIGN_POST - KitPvP - | [Join] |   | 1/50"));

        // Not broken by a player without kitpvp.admin, nor by an admin in the game (no breaking there): still kept current.
        assertTrue(s.run("Dave break 10 64 10", "Bob break 10 64 10", "Admin /kitpvp join", "Admin break 10 64 10", "Admin /kitpvp leave",
                "block 10 64 10").contains("block 10 64 10: SIGN_POST - KitPvP - | [Join] |   | 1/50"));
        File data = new File("plugins/uKitPvP/data.yml");
        // The sign is kept in data.yml as one location string in location.signs.
        assertEquals(List.of("world,10.0,64.0,10.0,0.0,0.0"), YamlConfiguration.loadConfiguration(data).getStringList("location.signs"));
        // Admin, now outside the game, can break the sign. The block becomes air and the location
        // list empties, even though Bob is still in the game until the leave.
        List<String> out = s.run("Admin break 10 64 10", "Bob /kitpvp leave", "block 10 64 10");
        assertEquals("block 10 64 10: AIR", out.get(out.size() - 1));
        assertEquals(List.of(), YamlConfiguration.loadConfiguration(data).getStringList("location.signs"));
    }

    @Test
    @Order(4)
    void aFullGameTakesAVipInPlaceOfAPlayerWithoutIt() throws Exception {
        File file = new File("plugins/uKitPvP/config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // The cap is lowered to 2 in config.yml and applied by /kitpvp reload, so Bob and Carol
        // fill the game.
        config.set("settings.maxplayers", 2);
        config.save(file);
        s.run("Admin /kitpvp reload", "Bob /kitpvp join", "Carol /kitpvp join");
        // Dave has no kitpvp.vip, so a full game refuses him.
        assertEquals(List.of("[Dave] [KitPvP] KitPvP is full!"), s.run("Dave /kitpvp join"));

        List<String> out = s.run("perm Dave kitpvp.vip", "Dave /kitpvp join");
        // Which non-VIP player is kicked is not fixed, so the kicked name is read from the output.
        String kicked = out.contains("[Bob] [KitPvP] You was kicked to make place for a VIP.") ? "Bob" : "Carol";
        assertTrue(out.containsAll(List.of("[" + kicked + "] [KitPvP] You was kicked to make place for a VIP.", "[Dave] [KitPvP] Dave joined the game [2/2].")), String.join("\n", out));
        // The player still in the game gets kitpvp.vip too, so no one is left who can be replaced.
        s.run("perm " + (kicked.equals("Bob") ? "Carol" : "Bob") + " kitpvp.vip");
        // No one left to replace: the VIP is refused too.
        assertEquals(List.of("[Admin] [KitPvP] KitPvP is full!"), s.run("Admin /kitpvp join"));
        // All three leave, so lobbyRules starts from an empty game.
        s.run("Bob /kitpvp leave", "Carol /kitpvp leave", "Dave /kitpvp leave");
    }

    @Test
    @Order(5)
    void lobbyRules() {
        for (String alias : new String[] {"/leave", "/l", "/lb", "/hub", "/lobby", "/spawn"}) {
            // Bob rejoins before each alias, so every alias is tried as a leave from inside the
            // game.
            assertTrue(s.run("Bob /kitpvp join", "Bob " + alias).contains("[Bob] [KitPvP] You left the game."), alias);
        }
        s.run("Bob /kitpvp join", "Admin /kitpvp join");
        // Bob's /help returns no lines, while Admin, also in the game, gets the server's
        // unknown-command reply.
        assertEquals(List.of(), s.run("Bob /help"));
        assertTrue(s.run("Bob /kp").contains("[Bob] Help: /kitpvp help"));
        assertEquals(List.of("[Admin] Unknown command. Type \"/help\" for help."), s.run("Admin /help"));

        // Carol (not in the game) hits Bob; Bob falls (falls hurt outside the lobby) and gets hungry: no damage, no hunger.
        KitPvPAPI.getSetting("fallDamage").setEnabled(false);
        s.run("Carol hit Bob 5", "Bob fall 5", "Bob hunger 5", "Admin hit Carol 5");
        // Full health of 20 after every hit and the fall means none of these hits, from inside or
        // outside the game, did damage; food stays at 20 too.
        assertEquals(20.0, player("Bob").getHealth());
        assertEquals(20.0, player("Carol").getHealth());
        assertEquals(20, player("Bob").getFoodLevel());

        // Blocks: no breaking, placing only TNT.
        assertEquals(List.of("block 3 64 3: STONE", "block 4 64 4: AIR", "block 5 64 5: TNT"), s.run("Carol place 3 64 3 STONE",
                "Bob break 3 64 3", "Bob place 4 64 4 STONE", "Bob place 5 64 5 TNT", "block 3 64 3", "block 4 64 4", "block 5 64 5"));

        // Drops: a bowl leaves the hand and vanishes; the Exit item stays. No pickups.
        s.run("give Bob BOWL", "Bob hold 1", "Bob drop", "Bob hold 8", "Bob drop");
        assertEquals("Bob inv: 0:DIAMOND_SWORD 'Challenge', 4:PAPER 'Kits', 8:SLIME_BALL 'Exit' | armor empty | held 8", show("show Bob inv"));
        World world = player("Bob").getWorld();
        // The dropped bowl left no Item entity behind, and the Exit item is still in slot 8.
        assertTrue(world.getEntities().stream().noneMatch(e -> e instanceof Item));
        // This stone is spawned straight into the world, so it stays on the ground after Bob's
        // pickup attempt.
        world.dropItem(player("Bob").getLocation(), new ItemStack(Material.STONE));
        s.run("Bob pickup");
        assertNull(player("Bob").getInventory().getItem(1));
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof Item));

        // Armor stands are not changed by players in the game.
        ArmorStand stand = world.spawn(player("Bob").getLocation(), ArmorStand.class);
        // The custom name lets the "interact Stand" command find the stand.
        stand.setCustomName("Stand");
        // A local list that hides the static events field, so only these interactions are
        // recorded.
        List<String> events = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            // MONITOR runs after the other listeners, so it records whether the event ended up
            // cancelled: Bob is in the game, Carol is not.
            @EventHandler(priority = EventPriority.MONITOR)
            void on(PlayerInteractAtEntityEvent e) { events.add(e.getPlayer().getName() + " " + e.isCancelled()); }
        }, KitPvP.getInstance());
        s.run("Bob interact Stand", "Carol interact Stand");
        assertEquals(List.of("Bob true", "Carol false"), events);
        s.run("Admin /kitpvp leave");
    }

    @Test
    @Order(6)
    void stopRestoresWhoeverIsStillIn() {
        // The references are taken before the stop so the inventories can still be read
        // afterwards.
        CraftPlayer carol = player("Carol"), bob = player("Bob");
        // Carol brings apples and level 4 into the game. Bob is still inside from lobbyRules, with
        // his 5 stone from test 2 saved.
        s.run("give Carol APPLE 3", "level Carol 4", "Carol /kitpvp join");
        assertTrue(show("show Carol scoreboard").contains("» Hunter 12"));
        s.stop();
        // Stopping restores both players who are still in the game: Carol's apples, level and
        // empty sidebar, and Bob's stone.
        assertEquals(Material.APPLE, carol.getInventory().getItem(0).getType());
        assertEquals(4, carol.getLevel());
        assertEquals(List.of(), ((CraftScoreboard) carol.getScoreboard()).getSidebarLines());
        assertEquals("STONE", bob.getInventory().getItem(0).getType().name());
        assertTrue(s.log().stream().noneMatch(line -> line.startsWith("SEVERE") || line.contains("Exception")), String.join("\n", s.log()));
    }
}
