package me.belrezo.kitpvp.version.actionbar;

import com.google.gson.JsonObject;

import io.sentry.Sentry;

import me.belrezo.kitpvp.utils.TitleAPI;

import org.bukkit.entity.Player;

/**
 * Action bar for 1.8 R2 and R3, where the chat serializer is nested in IChatBaseComponent: a chat packet of type 2.
 */
public class Actionbar1_8 implements Actionbar {

    private final String version;
    private final String serializer;

    public Actionbar1_8(String version) {
        this(version, "IChatBaseComponent$ChatSerializer");
    }

    protected Actionbar1_8(String version, String serializer) {
        this.version = version;
        this.serializer = serializer;
    }

    @Override
    public void sendActionBar(Player player, String message) {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("text", message);
            Class<?> component = Class.forName("net.minecraft.server." + version + ".IChatBaseComponent");
            Object text = Class.forName("net.minecraft.server." + version + "." + serializer).getMethod("a", String.class).invoke(null, json.toString());
            Object packet = Class.forName("net.minecraft.server." + version + ".PacketPlayOutChat").getConstructor(component, byte.class).newInstance(text, (byte) 2);
            TitleAPI.sendPacket(player, packet);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }
}
