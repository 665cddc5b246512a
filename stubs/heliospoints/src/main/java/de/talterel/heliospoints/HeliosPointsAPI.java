// A stand-in for the HeliosPoints plug-in: a points store by UUID, kept by player name in
// plugins/HeliosPoints/config.yml (e.g. "Alice: 1000.0"), read at start and written on each change.
package de.talterel.heliospoints;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.UUID;

public class HeliosPointsAPI extends JavaPlugin {

    private static HeliosPointsAPI instance;

    @Override
    public void onEnable() {
        instance = this;
    }

    public static HeliosPointsAPI getInstance() {
        return instance;
    }

    public double getPoints(UUID uuid) {
        return getConfig().getDouble(name(uuid), 0.0);
    }

    public void addPoints(UUID uuid, double amount) {
        set(uuid, getPoints(uuid) + amount);
    }

    public void removePoints(UUID uuid, double amount) {
        set(uuid, getPoints(uuid) - amount);
    }

    private static String name(UUID uuid) {
        String name = Bukkit.getOfflinePlayer(uuid).getName();
        return name != null ? name : uuid.toString();
    }

    private void set(UUID uuid, double amount) {
        getConfig().set(name(uuid), amount);
        saveConfig();
    }
}
