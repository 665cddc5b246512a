// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.configuration;

public class MemoryConfigurationOptions extends ConfigurationOptions {
    protected MemoryConfigurationOptions(MemoryConfiguration configuration) { super(configuration); }

    @Override
    public MemoryConfigurationOptions copyDefaults(boolean value) { super.copyDefaults(value); return this; }
}
