/*
 * Builds each line's armor stand with its position in a single constructor call; naming comes from
 * Hologram1_13 and spawning from OldHologram.
 */
package me.belrezo.kitpvp.version.hologram;

import org.bukkit.Location;

/**
 * From 1.14 on the armor stand is built with its position.
 */
public class Hologram1_14 extends Hologram1_13 {

    public Hologram1_14(Location location, String[] lines, String version) {
        super(location, lines, version);
    }

    @Override
    protected Object createStand(Object world, double x, double y, double z) throws ReflectiveOperationException {
        return getNMSClass("EntityArmorStand").getConstructor(getNMSClass("World"), double.class, double.class, double.class).newInstance(world, x, y, z);
    }
}
