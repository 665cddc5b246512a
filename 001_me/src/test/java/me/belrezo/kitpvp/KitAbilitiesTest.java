package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;

/**
 * Each kit's items and ability where a kit is used: on an FFA map (map file of an earlier setup,
 * the FFA armour stand set by Admin). No points plug-in: every kit is free. Bob waits on the map
 * with Hunter; Alice joins, picks the kit in the menu (slot = kits.yml order), enters the map.
 */
class KitAbilitiesTest {

    StandIn s;

    /** Alice's read-out ("show Alice inv" etc.) after the lines, as one line. */
    String after(String show, String... lines) {
        s.run(lines);
        List<String> out = s.run("show " + show);
        return out.get(out.size() - 1);
    }

    void enter(int slot, String kit) {
        List<String> out = s.run("Alice /kitpvp leave", "Alice /kitpvp join", "Alice hold 4", "Alice use", "Alice click " + slot, "Alice interact FFA");
        assertTrue(out.contains("[Alice] [KitPvP] You selected the kit " + kit + "."), out.toString());
    }

    void check(String show, String expected, String... lines) {
        String got = after(show, lines);
        assertTrue(got.contains(expected), got + " lacks " + expected);
    }

    @Test
    void eachKitGivesItsItemsAndAbility() throws IOException {
        Path map = Paths.get("plugins/uKitPvP/maps/Arena1.yml");
        EnableDisableTest.deleteAll(Paths.get("plugins/uKitPvP").toFile());
        Files.createDirectories(map.getParent());
        Files.writeString(map, "name: Arena1\nbuilder: Admin\nspawn: world,20.5,64.0,0.5,0.0,0.0\nworldName: world\n");
        s = StandIn.start(Paths.get("").toAbsolutePath(), "uKitPvP");
        assertTrue(KitShopTest.readString("plugins/uKitPvP/kits.yml").contains("bomber:\n  enable: true\n  name: Bomber"));
        s.run("join Admin", "op Admin", "Admin /kitpvp setlobby", "Admin move -5 0 0", "Admin /kitpvp setEntity FFA",
                "join Alice", "join Bob", "Bob /kitpvp join", "Bob interact FFA", "Alice /kitpvp join", "Alice hold 4", "Alice use");
        // No points plug-in: the dearest kit shows "bought", no points tag.
        assertEquals("§6bought", KitShopTest.icon(s, "Alice", 11).getItemMeta().getLore().get(0));
        assertNull(KitShopTest.icon(s, "Alice", 17));

        enter(0, "Hunter");
        check("Alice inv", "0:WOOD_SWORD, 8:GLOWSTONE_DUST 'back to lobby'");
        check("Alice effects", "INCREASE_DAMAGE:(60t-x0)", "Alice hit Bob");
        enter(1, "Archer");
        check("Alice inv", "0:BOW +ARROW_INFINITE 1, 1:ARROW");
        enter(2, "Warrior");
        check("Alice inv", "0:STONE_SWORD, 8:GLOWSTONE_DUST 'back to lobby' | armor 0:CHAINMAIL_BOOTS, 1:CHAINMAIL_LEGGINGS, 2:IRON_CHESTPLATE, 3:CHAINMAIL_HELMET");
        check("Alice perceived", "SOUND LEVEL_UP");
        enter(3, "Police");
        check("Alice effects", "SPEED:(199980t-x0)");
        check("Alice healthscale", "16.0");
        check("Bob effects", "WEAKNESS:(40t-x0), SLOW:(40t-x0)", "Alice hit Bob");
        enter(4, "Tank");
        check("Alice inv", "0:GOLD_BOOTS, 1:GOLD_LEGGINGS, 2:DIAMOND_CHESTPLATE, 3:GOLD_HELMET");
        check("Alice health", "19.5/20.0", "Alice sneak on", "Bob hit Alice 6");
        assertEquals(after("Bob health"), after("Bob health", "Alice hit Bob 6", "Alice sneak off"));
        enter(5, "Link");
        check("Alice healthscale", "8.0");
        check("Alice healthscale", "14.0", "Alice hit Bob 20");
        check("Alice effects", "REGENERATION:(80t-x3)");
        // The kill shows in /kitpvp stats.
        assertEquals(List.of("[Alice] ", "[Alice] Kills: 1", "[Alice] Deaths: 0", "[Alice] KDR: 1.0", "[Alice] Wins: 0", "[Alice] "), s.run("Alice /kitpvp stats"));
        assertTrue(s.run("Bob /kitpvp stats").contains("[Bob] Deaths: 1"));
        enter(6, "Scorpio");
        check("Bob effects", "POISON:(40t-x1)", "Alice hit Bob");
        enter(7, "Soupmaster");
        check("Alice health", "17.0/20.0", "Bob hit Alice 10", "Alice hold 1", "Alice use");
        check("Alice inv", "1:BOWL, 2:MUSHROOM_SOUP");
        check("Alice perceived", "SOUND BURP");
        enter(8, "Potter");
        check("Alice inv", "1:POTION:16421, 2:POTION:16421");
        // Enderman: the pearl's slot counts down 10..1, then the pearl is back.
        enter(9, "Enderman");
        check("Alice inv", "1:FIREWORK_CHARGE '10'", "Alice hold 1", "Alice use", "tick 20");
        check("Alice inv", "1:ENDER_PEARL", "tick 200");
        // BeastMaster: an egg gives three zombies named after the owner; the eggs come back after 10 s.
        enter(10, "BeastMaster");
        String entities = after("Alice entities", "Alice hold 1", "Alice use");
        assertEquals(3, entities.split("ZOMBIE 'Alice'", -1).length - 1, entities);
        check("Alice inv", "1:EGG 'Zombie army', 2:EGG 'Skeleton army'", "tick 200");
        // Bomber: placed TNT becomes primed TNT, and the TNT comes back.
        enter(11, "Bomber");
        check("Alice entities", "PRIMED_TNT 25 64 0", "Alice hold 1", "Alice place 25 64 0");
        check("Alice inv", "1:TNT");
        // The Bomber takes no damage from the explosion of primed TNT.
        EntityDamageEvent blast = new EntityDamageEvent(s.server().getPlayerExact("Alice"), EntityDamageEvent.DamageCause.ENTITY_EXPLOSION, 4);
        Bukkit.getPluginManager().callEvent(blast);
        assertTrue(blast.isCancelled());
        KitShopTest.stop(s);
    }
}
