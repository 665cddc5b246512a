/*
 * Holds a hologram's lines, location, spawned entity ids and the players it was shown to, while
 * subclasses implement display. getIds and getPlayers return the live lists, so whatever is added
 * through them is exactly what destroy later uses. Server classes are found by reflection under
 * the version package, and sendPacket reaches each player's connection the same way. destroy
 * builds one destroy packet from all recorded ids and sends it to every recorded player.
 */
package me.belrezo.kitpvp.version.hologram;

import io.sentry.Sentry;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public abstract class HologramAbstract {

    private final String[] lines;
    private final Location location;
    private final ArrayList<Integer> ids;
    private final ArrayList<Player> players;
    private Class<?> nmsPacket;
    private Class<?> packetPlayOutEntityDestroy;
    private final String version;

    public HologramAbstract(Location location, String[] lines, String version) {
        this.lines = lines;
        this.location = location;
        this.players = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.version = version;

        // A missing class is only reported to Sentry, and the field then stays null.
        try {
            this.nmsPacket = Class.forName("net.minecraft.server." + version + ".Packet");
            this.packetPlayOutEntityDestroy = Class.forName("net.minecraft.server." + version + ".PacketPlayOutEntityDestroy");
        } catch (ClassNotFoundException e) {
            Sentry.captureException(e);
        }
    }

    /**
     * Resolves the server-side player through getHandle, reads its public playerConnection field
     * and calls sendPacket(Packet) on it; any failure is reported to Sentry and the packet is
     * dropped.
     */
    public void sendPacket(Player p, Object packet) {
        try {
            Method getHandle = p.getClass().getMethod("getHandle");
            Object entityPlayer = getHandle.invoke(p);
            Object pConnection = entityPlayer.getClass().getField("playerConnection").get(entityPlayer);
            Method sendP = pConnection.getClass().getMethod("sendPacket", this.nmsPacket);
            sendP.invoke(pConnection, packet);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    public void destroy() {
        try {

            // Unboxes the ids into an int[] because the packet constructor takes a primitive
            // array; an empty list gives an empty array.
            int[] ints = new int[this.ids.size()];
            for (int j = 0; j < ints.length; j++) {
                ints[j] = this.ids.get(j);
            }
            Constructor<?> packetPlayOutEntityDestroyConstructor = this.packetPlayOutEntityDestroy.getConstructor(int[].class);
            Object packetPlayOutEntityDestroyObject = packetPlayOutEntityDestroyConstructor.newInstance(new Object[]{ints});

            // The same packet object goes to each player; neither list is cleared, so a second
            // destroy resends it.
            for (Player p : players) {
                sendPacket(p, packetPlayOutEntityDestroyObject);
            }
        } catch (SecurityException | InvocationTargetException | IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Sentry.captureException(e);
        }
    }

    public abstract boolean display(Player player);

    public Location getLocation() {
        return location;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public String[] getLines() {
        return lines;
    }

    public String getVersion() {
        return this.version;
    }
}
