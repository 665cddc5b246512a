package me.belrezo.kitpvp.version.hologram;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * From 1.15 on the spawn packet no longer carries the entity's data (name, invisibility), so a
 * metadata packet follows it.
 */
public class Hologram1_15 extends Hologram1_14 {

    public Hologram1_15(Location location, String[] lines, String version) {
        super(location, lines, version);
    }

    @Override
    protected void spawn(Player player, Object stand) throws ReflectiveOperationException {
        super.spawn(player, stand);
        Object id = stand.getClass().getMethod("getId").invoke(stand);
        Object dataWatcher = stand.getClass().getMethod("getDataWatcher").invoke(stand);
        sendPacket(player, getNMSClass("PacketPlayOutEntityMetadata").getConstructor(int.class, getNMSClass("DataWatcher"), boolean.class).newInstance(id, dataWatcher, true));
    }
}
