/*
 * Registers the plugin's default configuration values and gives access to a few of them. The
 * constructor fills in defaults only when the maxplayers key is absent. The mysql and bungeecord
 * flags are read from the live configuration on every call, so they follow any reload.
 */
package me.belrezo.kitpvp;

import java.util.Arrays;

import org.bukkit.plugin.java.JavaPlugin;

public class ConfigLoader {

    private final JavaPlugin plugin;

    public ConfigLoader(JavaPlugin plugin) {
        this.plugin = plugin;
        // This single key marks a config that has never been set up. A file that has this key but
        // lacks other keys gets no defaults from here.
        if (!this.plugin.getConfig().isSet("settings.maxplayers")) {
            loadDefaultConfig();
        }
    }

    public void loadDefaultConfig() {
        plugin.getConfig().addDefault("settings.maxplayers", 50);
        plugin.getConfig().addDefault("settings.pointsforKill", 10);
        plugin.getConfig().addDefault("settings.falldamage", true);
        plugin.getConfig().addDefault("settings.actionbar", false);
        plugin.getConfig().addDefault("settings.debug", false);
        plugin.getConfig().addDefault("settings.scoreboard", true);

        plugin.getConfig().addDefault("bungeecord.enable", false);
        plugin.getConfig().addDefault("bungeecord.server", "hub");

        plugin.getConfig().addDefault("mysql.enable", false);
        plugin.getConfig().addDefault("mysql.host", "localhost");
        plugin.getConfig().addDefault("mysql.port", 3306);
        plugin.getConfig().addDefault("mysql.database", "database");
        plugin.getConfig().addDefault("mysql.username", "user");
        plugin.getConfig().addDefault("mysql.password", "password");

        // Four entries, one for each line of a sign.
        plugin.getConfig().addDefault("sign.layout", Arrays.asList(
                "- KitPvP -",
                "[&aJoin&r]",
                " ",
                "%players%/%maxplayers%"
        ));
        plugin.getConfig().addDefault("scoreboard.title", "  &6KitPvP  ");
        // The blank lines carry different colour codes so that no two lines of the scoreboard have
        // the same text.
        plugin.getConfig().addDefault("scoreboard.layout", Arrays.asList(
                "&4 ",
                "  &aKit",
                "    &7» &e%kit%",
                "&9 ",
                "  &aKills",
                "&7    &7» &e%kills%",
                "&8 ",
                "  &aDeaths",
                "    &7» &e%deaths%",
                "&7 ",
                "&6 ",
                "  &aPoints",
                "    &7» &e%points%",
                "&5 "
        ));
        plugin.getConfig().addDefault("hologram.layout", Arrays.asList(
                "&7- &6Stats &7-",
                " ",
                "&7Kills: %kills%",
                "&7Deaths: %deaths%",
                "&7KDR: %kdr%",
                "&71vs1 Wins: %wins%"
        ));

        // saveDefaultConfig copies the bundled config.yml only when no file exists on disk; the
        // config is read again so that a later saveConfig keeps every key of that file.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
    }

    public void reloadConfig() {
        // Rereads the file from disk, so the values returned by isMysqlActive and isBungeecord
        // change with it.
        plugin.reloadConfig();
    }

    /**
     * Looked up on each call instead of cached, so the result reflects the latest reload.
     */
    public boolean isMysqlActive() {
        return plugin.getConfig().getBoolean("mysql.enable");
    }

    public boolean isBungeecord() {
        return plugin.getConfig().getBoolean("bungeecord.enable");
    }
}
