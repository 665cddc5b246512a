package me.belrezo.kitpvp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.craftbukkit.v1_8_R3.StandIn;
import org.junit.jupiter.api.Test;

/**
 * Without Vault the points hook takes HeliosPoints (a class of its own: the hook is kept in static
 * fields for the JVM).
 */
class HeliosPointsHookTest {

    @Test
    void enablesWithHeliosPoints() {
        StandIn s = EnableDisableTest.start("HeliosPoints");
        assertTrue(s.log().contains("[uKitPvP] Hooked into HeliosPointsAPI"), String.join("\n", s.log()));
        EnableDisableTest.assertStopsCleanly(s);
    }
}
