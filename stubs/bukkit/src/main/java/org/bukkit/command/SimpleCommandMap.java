// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;

/** Commands by label: name, aliases and "plugin:name"; a taken label stays with its first owner. */
public class SimpleCommandMap {
    protected final Map<String, Command> knownCommands = new LinkedHashMap<String, Command>();
    private final Server server;

    public SimpleCommandMap(Server server) { this.server = server; }

    public void registerAll(String fallbackPrefix, List<Command> commands) {
        for (Command c : commands) register(fallbackPrefix, c);
    }

    public boolean register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase().trim();
        boolean registered = register(command.getName(), command, false);
        knownCommands.put(prefix + ":" + command.getName().toLowerCase(), command);
        List<String> aliases = new ArrayList<String>(command.getAliases());
        aliases.removeIf(a -> !register(a, command, true));
        knownCommands.putIfAbsent(prefix + ":" + command.getName().toLowerCase(), command);
        command.setAliases(aliases);
        return registered;
    }

    private boolean register(String label, Command command, boolean isAlias) {
        label = label.toLowerCase().trim();
        if (knownCommands.containsKey(label) && (isAlias || knownCommands.get(label).getName().equalsIgnoreCase(label))) return false;
        knownCommands.put(label, command);
        return true;
    }

    /** Runs a command line without its slash; false when no command has that label. */
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] parts = commandLine.trim().split(" +");
        if (parts.length == 0 || parts[0].isEmpty()) return false;
        Command target = getCommand(parts[0]);
        if (target == null) return false;
        target.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    public Command getCommand(String name) { return knownCommands.get(name.toLowerCase()); }

    public void clearCommands() { knownCommands.clear(); }

    public Server getServer() { return server; }
}
