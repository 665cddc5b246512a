package me.belrezo.kitpvp.version.actionbar;

import io.sentry.Sentry;

import me.belrezo.kitpvp.utils.TitleAPI;

import org.bukkit.entity.Player;

/**
 * Action bar for 1.8: the text as a chat component (TitleAPI's, with the version's serializer) in a
 * chat packet of type 2.
 */
public class Actionbar1_8 implements Actionbar {

    private final String version;

    public Actionbar1_8(String version) {
        this.version = version;
    }

    @Override
    public void sendActionBar(Player player, String message) {
        try {
            Class<?> component = Class.forName("net.minecraft.server." + version + ".IChatBaseComponent");
            Object text = TitleAPI.toComponent(message);
            Object packet = Class.forName("net.minecraft.server." + version + ".PacketPlayOutChat").getConstructor(component, byte.class).newInstance(text, (byte) 2);
            TitleAPI.sendPacket(player, packet);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }
}
