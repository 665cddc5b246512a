// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin;

public abstract class PluginBase implements Plugin {
    @Override
    public final int hashCode() { return getName().hashCode(); }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Plugin && getName().equals(((Plugin) obj).getName()));
    }

    public final String getName() { return getDescription().getName(); }
}
