// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** A configuration read from and written to YAML (snakeyaml); serializable objects carry a "==" key. */
public class YamlConfiguration extends FileConfiguration {
    protected static final String COMMENT_PREFIX = "# ";
    protected static final String BLANK_CONFIG = "{}\n";

    @Override
    public String saveToString() {
        DumperOptions opts = new DumperOptions();
        opts.setIndent(options().indent());
        opts.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        opts.setAllowUnicode(true);
        String dump = new Yaml(opts).dump(toPlain(getValues(false)));
        if (dump.equals(BLANK_CONFIG)) dump = "";
        return buildHeader() + dump;
    }

    private static Object toPlain(Object o) {
        if (o instanceof ConfigurationSection) return toPlain(((ConfigurationSection) o).getValues(false));
        if (o instanceof ConfigurationSerializable) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(((ConfigurationSerializable) o).getClass()));
            m.putAll(((ConfigurationSerializable) o).serialize());
            return toPlain(m);
        }
        if (o instanceof Map) {
            Map<Object, Object> m = new LinkedHashMap<Object, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put(e.getKey(), toPlain(e.getValue()));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<Object>();
            for (Object e : (List<?>) o) l.add(toPlain(e));
            return l;
        }
        // Writes an enum as its bare name, while Bukkit leaves enums to snakeyaml, which tags them
        // with their class.
        if (o instanceof Enum) return ((Enum<?>) o).name();
        return o;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException(e);
        }
        String header = parseHeader(contents);
        if (header.length() > 0) options().header(header);
        if (input == null) return;
        if (!(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        convertMapsToSections((Map<?, ?>) input, this);
    }

    protected void convertMapsToSections(Map<?, ?> input, ConfigurationSection section) {
        for (Map.Entry<?, ?> entry : input.entrySet()) {
            String key = entry.getKey().toString();
            Object value = fromPlain(entry.getValue());
            if (value instanceof Map) convertMapsToSections((Map<?, ?>) value, section.createSection(key));
            else section.set(key, value);
        }
    }

    private static Object fromPlain(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put(e.getKey().toString(), fromPlain(e.getValue()));
            if (m.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)) {
                ConfigurationSerializable obj = ConfigurationSerialization.deserializeObject(m);
                if (obj != null) return obj;
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<Object>();
            for (Object e : (List<?>) o) l.add(fromPlain(e));
            return l;
        }
        return o;
    }

    /**
     * Bukkit counts only lines starting with "# " and keeps blank lines within the header; this
     * stub stops at the first line without "#" and also accepts "#" alone.
     */
    protected String parseHeader(String input) {
        StringBuilder result = new StringBuilder();
        for (String line : input.split("\r?\n")) {
            if (!line.startsWith("#")) break;
            if (result.length() > 0) result.append("\n");
            result.append(line.startsWith(COMMENT_PREFIX) ? line.substring(COMMENT_PREFIX.length()) : line.substring(1));
        }
        return result.toString();
    }

    @Override
    protected String buildHeader() {
        String header = options().header();
        // With copyHeader on, Bukkit prefers a non-empty defaults header over this configuration's
        // own; this stub uses the defaults header only when no own header is set.
        if (options().copyHeader() && header == null && getDefaults() instanceof FileConfiguration) header = ((FileConfiguration) getDefaults()).options().header();
        if (header == null || header.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        for (String line : header.split("\r?\n")) builder.append(COMMENT_PREFIX).append(line).append("\n");
        return builder.append("\n").toString();
    }

    @Override
    public YamlConfigurationOptions options() {
        if (options == null) options = new YamlConfigurationOptions(this);
        return (YamlConfigurationOptions) options;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ex) {
            // a missing file gives an empty configuration
        } catch (IOException | InvalidConfigurationException ex) {
            log("Cannot load " + file, ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException ex) {
            log("Cannot load configuration from stream", ex);
        }
        return config;
    }

    private static void log(String msg, Exception ex) {
        // Falls back to printing the stack trace when no server is set; Bukkit logs through
        // Bukkit.getLogger(), which needs one.
        if (Bukkit.getServer() != null) Bukkit.getLogger().log(Level.SEVERE, msg + ": " + ex, ex);
        else ex.printStackTrace();
    }
}
