// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** plugin.yml: name, main, version, author(s), description, website, prefix, depend, softdepend, commands, permissions. */
public final class PluginDescriptionFile {
    /**
     * Parses plugin.yml eagerly, permissions included, which Bukkit loads lazily on first request.
     */
    private String name, main, version, description, website, prefix;
    private List<String> authors = new ArrayList<String>(), depend, softDepend;
    private Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();
    private List<Permission> permissions = new ArrayList<Permission>();
    private PermissionDefault defaultPerm = PermissionDefault.OP;

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Object o = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        if (!(o instanceof Map)) throw new InvalidDescriptionException("plugin.yml is not a map");
        loadMap((Map<?, ?>) o);
    }

    @SuppressWarnings("unchecked")
    private void loadMap(Map<?, ?> map) throws InvalidDescriptionException {
        name = str(map.get("name"));
        main = str(map.get("main"));
        // Only name and main are required here; Bukkit also requires version, and rejects a name
        // with characters other than letters, digits, space, dot, dash or underscore and a main
        // class inside org.bukkit.
        if (name == null || main == null) throw new InvalidDescriptionException("name or main is not defined");
        name = name.replace(' ', '_');
        version = str(map.get("version"));
        description = str(map.get("description"));
        website = str(map.get("website"));
        prefix = str(map.get("prefix"));
        if (map.get("author") != null) authors.add(str(map.get("author")));
        authors.addAll(list(map.get("authors")));
        depend = list(map.get("depend"));
        softDepend = list(map.get("softdepend"));
        if (map.get("default-permission") != null) defaultPerm = PermissionDefault.getByName(str(map.get("default-permission")));
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> props = new LinkedHashMap<String, Object>();
                if (e.getValue() instanceof Map) for (Map.Entry<?, ?> p : ((Map<?, ?>) e.getValue()).entrySet()) props.put(str(p.getKey()), p.getValue());
                commands.put(str(e.getKey()), props);
            }
        }
        if (map.get("permissions") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("permissions")).entrySet()) addPermission(str(e.getKey()), e.getValue());
        }
    }

    private void addPermission(String key, Object value) {
        String desc = null;
        PermissionDefault def = defaultPerm;
        Map<String, Boolean> children = new LinkedHashMap<String, Boolean>();
        if (value instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) value;
            desc = str(m.get("description"));
            // An unknown default is ignored here, where Bukkit throws.
            if (m.get("default") != null && PermissionDefault.getByName(str(m.get("default"))) != null) def = PermissionDefault.getByName(str(m.get("default")));
            if (m.get("children") instanceof Map) {
                for (Map.Entry<?, ?> c : ((Map<?, ?>) m.get("children")).entrySet()) {
                    // A child value that is neither a boolean nor a map counts as true here;
                    // Bukkit rejects it.
                    children.put(str(c.getKey()), !(c.getValue() instanceof Boolean) || (Boolean) c.getValue());
                    if (c.getValue() instanceof Map) addPermission(str(c.getKey()), c.getValue());
                }
            } else if (m.get("children") instanceof List) {
                for (Object c : (List<?>) m.get("children")) children.put(str(c), true);
            }
        }
        permissions.add(new Permission(key, desc, def, children));
    }

    private static String str(Object o) { return o == null ? null : o.toString(); }

    private static List<String> list(Object o) {
        List<String> ret = new ArrayList<String>();
        if (o instanceof List) for (Object e : (List<?>) o) ret.add(str(e));
        else if (o != null) ret.add(str(o));
        return ret;
    }

    public String getName() { return name; }

    public String getVersion() { return version; }

    public String getMain() { return main; }

    public String getDescription() { return description; }

    public List<String> getAuthors() { return authors; }

    public String getPrefix() { return prefix; }

    public List<String> getDepend() { return depend; }

    public List<String> getSoftDepend() { return softDepend; }

    public Map<String, Map<String, Object>> getCommands() { return commands; }

    public List<Permission> getPermissions() { return permissions; }

    public String getFullName() { return name + " v" + version; }
}
