package me.belrezo.kitpvp.version.hologram;

import io.sentry.Sentry;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Hologram for servers before 1.13: one invisible, named armor stand per line, sent only to the
 * viewer as packets, top line at the location and each next line 0.25 blocks lower.
 */
public class OldHologram extends HologramAbstract {

    public OldHologram(Location location, String[] lines, String version) {
        super(location, lines, version);
    }

    /**
     * Returns false when the server's classes could not be reached; the error goes to Sentry.
     */
    @Override
    public boolean display(Player player) {
        try {
            Object world = getLocation().getWorld().getClass().getMethod("getHandle").invoke(getLocation().getWorld());
            double y = getLocation().getY();
            for (String line : getLines()) {
                Object stand = createStand(world, getLocation().getX(), y, getLocation().getZ());
                setName(stand, line);
                stand.getClass().getMethod("setCustomNameVisible", boolean.class).invoke(stand, true);
                stand.getClass().getMethod("setInvisible", boolean.class).invoke(stand, true);
                try {
                    stand.getClass().getMethod("setGravity", boolean.class).invoke(stand, false);
                } catch (NoSuchMethodException e) {
                    // From 1.10 on the switch is the other way round.
                    stand.getClass().getMethod("setNoGravity", boolean.class).invoke(stand, true);
                }
                spawn(player, stand);
                getIds().add((Integer) stand.getClass().getMethod("getId").invoke(stand));
                y -= 0.25;
            }
            getPlayers().add(player);
            return true;
        } catch (Exception e) {
            Sentry.captureException(e);
            return false;
        }
    }

    protected Object createStand(Object world, double x, double y, double z) throws ReflectiveOperationException {
        Object stand = getNMSClass("EntityArmorStand").getConstructor(getNMSClass("World")).newInstance(world);
        stand.getClass().getMethod("setLocation", double.class, double.class, double.class, float.class, float.class).invoke(stand, x, y, z, 0F, 0F);
        return stand;
    }

    protected void setName(Object stand, String line) throws ReflectiveOperationException {
        stand.getClass().getMethod("setCustomName", String.class).invoke(stand, line);
    }

    protected void spawn(Player player, Object stand) throws ReflectiveOperationException {
        sendPacket(player, getNMSClass("PacketPlayOutSpawnEntityLiving").getConstructor(getNMSClass("EntityLiving")).newInstance(stand));
    }

    protected Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return Class.forName("net.minecraft.server." + getVersion() + "." + name);
    }
}
