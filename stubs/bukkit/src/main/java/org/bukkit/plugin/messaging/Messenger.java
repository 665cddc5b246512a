// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin.messaging;

import java.util.Set;

import org.bukkit.plugin.Plugin;

public interface Messenger {
    void registerOutgoingPluginChannel(Plugin plugin, String channel);

    void unregisterOutgoingPluginChannel(Plugin plugin);

    void unregisterIncomingPluginChannel(Plugin plugin);

    Set<String> getOutgoingChannels(Plugin plugin);

    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);
}
