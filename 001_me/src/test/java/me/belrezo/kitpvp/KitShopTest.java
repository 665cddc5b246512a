package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The kit menu and the kit shop with Vault's balances (kept by the stand-in in plugins/Vault/config.yml).
 * Menu slots follow kits.yml's order: 0 hunter, 2 warrior, 3 police, 11 bomber; the points tag is in 17.
 */
class KitShopTest {

    /**
     * A server with the points plug-in (or none), its balances "Name: amount" and kits.yml (when not
     * null) written first, Admin's lobby set.
     */
    static StandIn start(String pointsPlugin, String balances, String kitsYml) throws IOException {
        EnableDisableTest.deleteAll(Paths.get("plugins/uKitPvP").toFile());
        Files.createDirectories(Paths.get("plugins/uKitPvP"));
        if (kitsYml != null) Files.writeString(Paths.get("plugins/uKitPvP/kits.yml"), kitsYml);
        if (pointsPlugin == null) {
            pointsPlugin = "uKitPvP";
        } else {
            Path file = Paths.get("plugins", pointsPlugin, "config.yml");
            Files.createDirectories(file.getParent());
            Files.write(file, balances.getBytes());
        }
        StandIn s = EnableDisableTest.startPrinting(pointsPlugin, "uKitPvP");
        s.run("join Admin", "op Admin", "Admin /kitpvp setlobby");
        return s;
    }

    /** The player joins the game and opens the Kits menu with the lobby item in slot 4. */
    static void openMenu(StandIn s, String name) {
        s.run(name + " /kitpvp join", name + " hold 4", name + " use");
    }

    static ItemStack icon(StandIn s, String name, int slot) {
        return s.server().getPlayerExact(name).getOpenInventory().getTopInventory().getItem(slot);
    }

    static List<String> sidebar(StandIn s, String name) {
        return ((CraftScoreboard) s.server().getPlayerExact(name).getScoreboard()).getSidebarLines();
    }

    /**
     * Alice (1000) buys Police (750) from the open menu, Bob (100) is refused, and Police stays
     * bought after Alice leaves and joins again.
     */
    static void buyPolice(StandIn s) {
        s.run("join Alice", "join Bob");
        openMenu(s, "Alice");
        ItemStack police = icon(s, "Alice", 3);
        assertEquals("§ePolice", police.getItemMeta().getDisplayName());
        assertEquals(List.of("§6750 §7Coins", " ", "§7When you hit another player he will be slowed down."), police.getItemMeta().getLore());
        assertTrue(icon(s, "Alice", 0).getItemMeta().getLore().contains("§eselected"), icon(s, "Alice", 0).getItemMeta().getLore().toString());

        assertEquals(List.of("[Alice] [KitPvP] You selected the kit Police."), s.run("Alice click 3"));
        assertEquals(List.of("[Alice] [KitPvP] You have 250.0 points."), s.run("Alice /kitpvp points"));
        assertTrue(sidebar(s, "Alice").stream().anyMatch(line -> line.contains("Police")), sidebar(s, "Alice").toString());

        // Bob cannot pay: one refusal, nothing taken, the kit stays Hunter.
        openMenu(s, "Bob");
        assertEquals(List.of("[Bob] [KitPvP] You haven't enaugh points."), s.run("Bob click 3"));
        assertEquals(List.of("[Bob] [KitPvP] You have 100.0 points."), s.run("Bob /kitpvp points"));
        assertTrue(sidebar(s, "Bob").stream().anyMatch(line -> line.contains("Hunter")), sidebar(s, "Bob").toString());

        // Bought stays bought after leave and rejoin (playerdata.yml): selected again for free.
        s.run("Alice /kitpvp leave");
        assertTrue(readString("plugins/uKitPvP/playerdata.yml").contains("- 7"));
        openMenu(s, "Alice");
        assertEquals("§6bought", icon(s, "Alice", 3).getItemMeta().getLore().get(0));
        assertEquals(List.of("[Alice] [KitPvP] You selected the kit Police."), s.run("Alice click 3"));
        assertEquals(List.of("[Alice] [KitPvP] You have 250.0 points."), s.run("Alice /kitpvp points"));
    }

    /** Stops; nothing failed on the way (the update check may not reach the Spiget API, that is all). */
    static void stop(StandIn s) {
        s.stop();
        assertTrue(s.log().stream().noneMatch(line -> line.startsWith("SEVERE") || line.startsWith("!")
                || line.contains("Exception") && !line.contains("Could not check for updates")), String.join("\n", s.log()));
    }

    static String readString(String path) {
        try {
            return Files.readString(Paths.get(path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void buysWithVaultAndOwnershipRules() throws IOException {
        StandIn s = start("Vault", "Alice: 1000\nBob: 100\n", null);
        buyPolice(s);
        s.run("Alice hold 4", "Alice use");
        assertEquals(" §a250.0 §7Coins", icon(s, "Alice", 17).getItemMeta().getDisplayName());

        // Owned without paying: price 0, kp.unlockall, kp.<name>, kp.<id>; kp.Bomber gives Bomber only.
        s.run("join Carl", "join Dora", "join Emil", "join Fynn", "perm Dora kp.unlockall", "perm Emil kp.Bomber", "perm Fynn kp.12");
        for (String[] c : new String[][] {{"Carl", "1", "Archer"}, {"Dora", "3", "Police"}, {"Emil", "11", "Bomber"}, {"Fynn", "2", "Warrior"}}) {
            openMenu(s, c[0]);
            assertEquals("§6bought", icon(s, c[0], Integer.parseInt(c[1])).getItemMeta().getLore().get(0));
            assertEquals(List.of("[" + c[0] + "] [KitPvP] You selected the kit " + c[2] + "."), s.run(c[0] + " click " + c[1]));
        }
        s.run("Emil hold 4", "Emil use");
        assertEquals(List.of("[Emil] [KitPvP] You haven't enaugh points."), s.run("Emil click 2"));
        stop(s);
    }
}
