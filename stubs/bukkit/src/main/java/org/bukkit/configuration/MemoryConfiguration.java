// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.configuration;

public class MemoryConfiguration extends MemorySection implements Configuration {
    protected Configuration defaults;
    protected MemoryConfigurationOptions options;

    public MemoryConfiguration() { }

    @Override
    public void addDefault(String path, Object value) {
        if (defaults == null) defaults = new MemoryConfiguration();
        defaults.set(path, value);
    }

    /**
     * Accepts null here, while Bukkit rejects a null defaults with IllegalArgumentException.
     */
    public void setDefaults(Configuration defaults) { this.defaults = defaults; }

    public Configuration getDefaults() { return defaults; }

    @Override
    public ConfigurationSection getParent() { return null; }

    public MemoryConfigurationOptions options() {
        if (options == null) options = new MemoryConfigurationOptions(this);
        return options;
    }
}
