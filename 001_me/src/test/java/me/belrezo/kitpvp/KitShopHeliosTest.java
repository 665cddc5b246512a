package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;

/** The points hook and the shop with HeliosPoints (no Vault), and a kits.yml changed before the start. */
class KitShopHeliosTest {

    @Test
    void buysWithHeliosPointsAndReadsKitsYml() throws IOException {
        StringBuilder yml = new StringBuilder();
        for (String[] k : new String[][] {{"hunter", "Hunter", "0", "WOOD_SWORD"}, {"archer", "Archer", "0", "BOWW"},
                {"warrior", "Knight", "200", "STONE_SWORD"}, {"police", "Police", "750", "LEASH"}, {"tank", "Tank", "1000", "DIAMOND_CHESTPLATE"}}) {
            yml.append(k[0]).append(":\n  enable: ").append(!k[0].equals("tank")).append("\n  name: ").append(k[1])
                    .append("\n  description:\n  - ").append(k[0].equals("police") ? "When you hit another player he will be slowed down." : "x")
                    .append("\n  price: ").append(k[2]).append("\n  item: ").append(k[3]).append('\n');
        }
        StandIn s = KitShopTest.start("HeliosPoints", "Alice: 1000\nBob: 100\n", yml.toString());
        assertTrue(s.log().contains("[uKitPvP] Hooked into HeliosPointsAPI"), String.join("\n", s.log()));
        KitShopTest.buyPolice(s);
        // Renamed and repriced Warrior shows; the disabled Tank is gone (Police is the last kit).
        s.run("Alice hold 4", "Alice use");
        // A misspelt item shows an iron sword, and the kits after it still load.
        assertEquals(Material.IRON_SWORD, KitShopTest.icon(s, "Alice", 1).getType());
        assertEquals("§eKnight", KitShopTest.icon(s, "Alice", 2).getItemMeta().getDisplayName());
        assertEquals("§6200 §7Coins", KitShopTest.icon(s, "Alice", 2).getItemMeta().getLore().get(0));
        assertNull(KitShopTest.icon(s, "Alice", 4));
        assertEquals(List.of("[Alice] [KitPvP] You selected the kit Knight.", "[Alice] [KitPvP] You have 50.0 points."), s.run("Alice click 2", "Alice /kitpvp points"));
        KitShopTest.stop(s);
    }
}
