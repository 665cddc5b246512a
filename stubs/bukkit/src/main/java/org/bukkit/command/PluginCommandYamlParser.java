// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
    public static List<Command> parse(Plugin plugin) {
        List<Command> ret = new ArrayList<Command>();
        // Bukkit returns an empty list for a null commands map and skips command names or aliases
        // containing ':'; this stub does neither.
        for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getCommands().entrySet()) {
            PluginCommand cmd = new PluginCommand(e.getKey(), plugin);
            Map<String, Object> p = e.getValue();
            if (p.get("description") != null) cmd.setDescription(p.get("description").toString());
            if (p.get("usage") != null) cmd.setUsage(p.get("usage").toString());
            List<String> aliases = new ArrayList<String>();
            if (p.get("aliases") instanceof List) {
                for (Object a : (List<?>) p.get("aliases")) aliases.add(a.toString());
            } else if (p.get("aliases") != null) {
                aliases.add(p.get("aliases").toString());
            }
            cmd.setAliases(aliases);
            if (p.get("permission") != null) cmd.setPermission(p.get("permission").toString());
            if (p.get("permission-message") != null) cmd.setPermissionMessage(p.get("permission-message").toString());
            ret.add(cmd);
        }
        return ret;
    }
}
