// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class StandardMessenger implements Messenger {
    private final List<Object[]> outgoing = new ArrayList<Object[]>();

    public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        if (!isOutgoingChannelRegistered(plugin, channel)) outgoing.add(new Object[] {plugin, channel});
    }

    public synchronized void unregisterOutgoingPluginChannel(Plugin plugin) { outgoing.removeIf(o -> o[0].equals(plugin)); }

    /** No plug-in here listens on an incoming channel, so there is nothing to drop. */
    public void unregisterIncomingPluginChannel(Plugin plugin) { }

    public synchronized Set<String> getOutgoingChannels(Plugin plugin) {
        Set<String> ret = new HashSet<String>();
        for (Object[] o : outgoing) if (o[0].equals(plugin)) ret.add((String) o[1]);
        return ret;
    }

    public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) { return getOutgoingChannels(plugin).contains(channel); }
}
