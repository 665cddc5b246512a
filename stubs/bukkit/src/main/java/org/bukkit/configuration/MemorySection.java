// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;

/** A section of a configuration: a map of keys to values or sub-sections; paths join keys with '.'. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
    private final Configuration root;
    private final ConfigurationSection parent;
    private final String path;
    private final String fullPath;

    protected MemorySection() {
        if (!(this instanceof Configuration)) throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
        this.path = ""; this.fullPath = ""; this.parent = null; this.root = (Configuration) this;
    }

    /**
     * Bukkit rejects a null parent or path and throws IllegalStateException when the parent has no
     * root; this stub checks neither.
     */
    protected MemorySection(ConfigurationSection parent, String path) {
        this.path = path; this.parent = parent; this.root = parent.getRoot();
        this.fullPath = createPath(parent, path);
    }

    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<String>(getValues(deep).keySet()); }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        if (root != null && root.options().copyDefaults()) {
            ConfigurationSection defaults = getDefaultSection();
            if (defaults != null) result.putAll(defaults.getValues(deep));
        }
        mapChildrenValues(result, this, deep);
        return result;
    }

    private void mapChildrenValues(Map<String, Object> output, MemorySection section, boolean deep) {
        for (Map.Entry<String, Object> e : section.map.entrySet()) {
            String key = createPath(section, e.getKey(), this);
            output.remove(key);
            output.put(key, e.getValue());
            if (deep && e.getValue() instanceof MemorySection) mapChildrenValues(output, (MemorySection) e.getValue(), true);
        }
    }

    public boolean contains(String path) { return get(path) != null; }

    public boolean isSet(String path) {
        if (root == null) return false;
        if (root.options().copyDefaults()) return contains(path);
        return get(path, null) != null;
    }

    public String getCurrentPath() { return fullPath; }

    public String getName() { return path; }

    public Configuration getRoot() { return root; }

    public ConfigurationSection getParent() { return parent; }

    public void addDefault(String path, Object value) { root.addDefault(createPath(this, path), value); }

    public ConfigurationSection getDefaultSection() {
        Configuration defaults = root == null ? null : root.getDefaults();
        if (defaults != null && defaults.isConfigurationSection(getCurrentPath())) return defaults.getConfigurationSection(getCurrentPath());
        return null;
    }

    /**
     * Bukkit throws IllegalArgumentException for an empty path; this stub stores the value under
     * an empty key instead.
     */
    public void set(String path, Object value) {
        char sep = root.options().pathSeparator();
        int i1 = -1, i2;
        ConfigurationSection section = this;
        while ((i1 = path.indexOf(sep, i2 = i1 + 1)) != -1) {
            String node = path.substring(i2, i1);
            ConfigurationSection sub = section.getConfigurationSection(node);
            section = sub == null ? section.createSection(node) : sub;
        }
        String key = path.substring(i2);
        if (section == this) {
            if (value == null) map.remove(key);
            else map.put(key, value);
        } else {
            section.set(key, value);
        }
    }

    public Object get(String path) { return get(path, getDefault(path)); }

    public Object get(String path, Object def) {
        if (path.length() == 0) return this;
        char sep = root.options().pathSeparator();
        int i1 = -1, i2;
        ConfigurationSection section = this;
        while ((i1 = path.indexOf(sep, i2 = i1 + 1)) != -1) {
            section = section.getConfigurationSection(path.substring(i2, i1));
            if (section == null) return def;
        }
        String key = path.substring(i2);
        if (section == this) {
            Object result = map.get(key);
            return result == null ? def : result;
        }
        return section.get(key, def);
    }

    /**
     * Bukkit throws IllegalArgumentException for an empty path; this stub creates a section under
     * an empty key instead.
     */
    public ConfigurationSection createSection(String path) {
        char sep = root.options().pathSeparator();
        int i1 = -1, i2;
        ConfigurationSection section = this;
        while ((i1 = path.indexOf(sep, i2 = i1 + 1)) != -1) {
            String node = path.substring(i2, i1);
            ConfigurationSection sub = section.getConfigurationSection(node);
            section = sub == null ? section.createSection(node) : sub;
        }
        String key = path.substring(i2);
        if (section == this) {
            ConfigurationSection result = new MemorySection(this, key);
            map.put(key, result);
            return result;
        }
        return section.createSection(key);
    }

    public String getString(String path) { Object def = getDefault(path); return getString(path, def != null ? def.toString() : null); }

    public String getString(String path, String def) { Object val = get(path, def); return val != null ? val.toString() : def; }

    public int getInt(String path) { Object def = getDefault(path); return getInt(path, def instanceof Number ? ((Number) def).intValue() : 0); }

    public int getInt(String path, int def) { Object val = get(path, def); return val instanceof Number ? ((Number) val).intValue() : def; }

    public boolean getBoolean(String path) { Object def = getDefault(path); return getBoolean(path, def instanceof Boolean ? (Boolean) def : false); }

    public boolean getBoolean(String path, boolean def) { Object val = get(path, def); return val instanceof Boolean ? (Boolean) val : def; }

    public double getDouble(String path) { Object def = getDefault(path); return getDouble(path, def instanceof Number ? ((Number) def).doubleValue() : 0); }

    public double getDouble(String path, double def) { Object val = get(path, def); return val instanceof Number ? ((Number) val).doubleValue() : def; }

    public List<?> getList(String path) { Object def = getDefault(path); return getList(path, def instanceof List ? (List<?>) def : null); }

    public List<?> getList(String path, List<?> def) { Object val = get(path, def); return val instanceof List ? (List<?>) val : def; }

    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<String>();
        List<?> list = getList(path);
        // Keeps any Number, BigInteger included; Bukkit keeps only String and the primitive
        // wrapper types.
        if (list != null) for (Object o : list) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) result.add(String.valueOf(o));
        return result;
    }

    public List<Integer> getIntegerList(String path) {
        List<Integer> result = new ArrayList<Integer>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                // A Character is dropped here, while Bukkit adds its char code as an int.
                if (o instanceof Number) result.add(((Number) o).intValue());
                else if (o instanceof String) try { result.add(Integer.valueOf((String) o)); } catch (NumberFormatException ex) { }
            }
        }
        return result;
    }

    public OfflinePlayer getOfflinePlayer(String path) { Object val = get(path); return val instanceof OfflinePlayer ? (OfflinePlayer) val : null; }

    public ConfigurationSection getConfigurationSection(String path) {
        Object val = get(path, null);
        if (val != null) return val instanceof ConfigurationSection ? (ConfigurationSection) val : null;
        val = get(path, getDefault(path));
        return val instanceof ConfigurationSection ? createSection(path) : null;
    }

    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    protected Object getDefault(String path) {
        Configuration defaults = root == null ? null : root.getDefaults();
        return defaults == null ? null : defaults.get(createPath(this, path));
    }

    public static String createPath(ConfigurationSection section, String key) { return createPath(section, key, section == null ? null : section.getRoot()); }

    public static String createPath(ConfigurationSection section, String key, ConfigurationSection relativeTo) {
        Configuration root = section.getRoot();
        char sep = root.options().pathSeparator();
        StringBuilder builder = new StringBuilder();
        for (ConfigurationSection parent = section; parent != null && parent != relativeTo; parent = parent.getParent()) {
            if (builder.length() > 0) builder.insert(0, sep);
            builder.insert(0, parent.getName());
        }
        if (key != null && key.length() > 0) {
            if (builder.length() > 0) builder.append(sep);
            builder.append(key);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + getCurrentPath() + "', root='" + (root == null ? null : root.getClass().getSimpleName()) + "']";
    }
}
