package me.belrezo.kitpvp.utils;

import com.google.gson.JsonObject;

import io.sentry.Sentry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Sends titles and other packets through the server's own classes, found by reflection for the
 * running server version (e.g. "v1_8_R3").
 */
public class TitleAPI {

    /**
     * Times are in ticks. A null title or subtitle is left out. Failures are reported to Sentry and
     * the title is dropped.
     */
    public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        try {
            String version = getVersion();
            Class<?> packetClass = getNMSClass("PacketPlayOutTitle");
            // 1.8 R1 keeps the nested classes at the top level of the package.
            Class<?> actionClass = getNMSClass(version.equals("v1_8_R1") ? "EnumTitleAction" : "PacketPlayOutTitle$EnumTitleAction");
            Class<?> componentClass = getNMSClass("IChatBaseComponent");
            Constructor<?> constructor = packetClass.getConstructor(actionClass, componentClass, int.class, int.class, int.class);

            sendPacket(player, constructor.newInstance(getAction(actionClass, "TIMES"), null, fadeIn, stay, fadeOut));
            if (title != null) {
                sendPacket(player, constructor.newInstance(getAction(actionClass, "TITLE"), toComponent(title), fadeIn, stay, fadeOut));
            }
            if (subtitle != null) {
                sendPacket(player, constructor.newInstance(getAction(actionClass, "SUBTITLE"), toComponent(subtitle), fadeIn, stay, fadeOut));
            }
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    /**
     * Hands the packet to the player's connection: getHandle(), its playerConnection field, then
     * sendPacket(Packet).
     */
    public static void sendPacket(Player player, Object packet) throws ReflectiveOperationException {
        Object handle = player.getClass().getMethod("getHandle").invoke(player);
        Object connection = handle.getClass().getField("playerConnection").get(handle);
        connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
    }

    /**
     * Turns plain text into the server's chat component through its JSON serializer.
     */
    public static Object toComponent(String text) throws ReflectiveOperationException {
        JsonObject json = new JsonObject();
        json.addProperty("text", text);
        Class<?> serializer = getNMSClass(getVersion().equals("v1_8_R1") ? "ChatSerializer" : "IChatBaseComponent$ChatSerializer");
        Method method = serializer.getMethod("a", String.class);
        return method.invoke(null, json.toString());
    }

    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return Class.forName("net.minecraft.server." + getVersion() + "." + name);
    }

    private static String getVersion() {
        String version = Bukkit.getServer().getClass().getPackage().getName();
        return version.substring(version.lastIndexOf(".") + 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object getAction(Class<?> actionClass, String name) {
        return Enum.valueOf((Class<? extends Enum>) actionClass, name);
    }
}
