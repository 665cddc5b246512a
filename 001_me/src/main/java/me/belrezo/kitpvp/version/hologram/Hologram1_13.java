package me.belrezo.kitpvp.version.hologram;

import org.bukkit.Location;

/**
 * From 1.13 on an entity's custom name is a chat component instead of a string.
 */
public class Hologram1_13 extends OldHologram {

    public Hologram1_13(Location location, String[] lines, String version) {
        super(location, lines, version);
    }

    @Override
    protected void setName(Object stand, String line) throws ReflectiveOperationException {
        Object name = getNMSClass("ChatComponentText").getConstructor(String.class).newInstance(line);
        stand.getClass().getMethod("setCustomName", getNMSClass("IChatBaseComponent")).invoke(stand, name);
    }
}
