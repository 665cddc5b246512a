/*
 * Looks up the version's chat component and packet classes, then picks a packet constructor by its
 * parameter shape instead of by version number. The first match is built and sent through
 * TitleAPI; any reflection error goes to Sentry.
 */
package me.belrezo.kitpvp.version.actionbar;

import io.sentry.Sentry;

import java.lang.reflect.Constructor;
import java.util.UUID;

import me.belrezo.kitpvp.utils.TitleAPI;

import org.bukkit.entity.Player;

/**
 * Action bar from 1.9 on: a plain text component in a chat packet. Up to 1.11 the packet takes the
 * type as the byte 2, from 1.12 as ChatMessageType.GAME_INFO, and from 1.16 also a sender UUID.
 */
public class Actionbar1_9 implements Actionbar {

    /**
     * The server package's version segment, e.g. "v1_12_R1".
     */
    private final String version;

    public Actionbar1_9(String version) {
        this.version = version;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendActionBar(Player player, String message) {
        try {
            Class<?> component = getNMSClass("IChatBaseComponent");
            Object text = getNMSClass("ChatComponentText").getConstructor(String.class).newInstance(message);
            Class<?> packetClass = getNMSClass("PacketPlayOutChat");
            Object packet = null;
            // Constructor order from reflection is not fixed, so the first constructor that fits
            // one of the three shapes is used.
            for (Constructor<?> constructor : packetClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // Constructors without at least a component as their first parameter, such as a
                // no-argument one, are skipped.
                if (types.length < 2 || types[0] != component) continue;
                if (types[1] == byte.class) {
                    packet = constructor.newInstance(text, (byte) 2);
                } else if (types[1].isEnum() && types.length == 2) {
                    // Exactly two parameters: the 1.12 to 1.15 form with the enum type.
                    packet = constructor.newInstance(text, Enum.valueOf((Class<? extends Enum>) types[1], "GAME_INFO"));
                } else if (types[1].isEnum() && types.length == 3 && types[2] == UUID.class) {
                    // Three parameters ending in a UUID: the 1.16 form, which takes the receiving
                    // player's id as sender.
                    packet = constructor.newInstance(text, Enum.valueOf((Class<? extends Enum>) types[1], "GAME_INFO"), player.getUniqueId());
                }
                if (packet != null) break;
            }
            // When no constructor fits, nothing is sent and no error is reported.
            if (packet != null) {
                TitleAPI.sendPacket(player, packet);
            }
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    private Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return Class.forName("net.minecraft.server." + version + "." + name);
    }
}
