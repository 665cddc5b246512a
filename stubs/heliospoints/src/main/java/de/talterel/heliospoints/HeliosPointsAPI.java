// A stand-in for the HeliosPoints plug-in: a points store by UUID, in memory.
package de.talterel.heliospoints;

import org.bukkit.plugin.java.JavaPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HeliosPointsAPI extends JavaPlugin {

    private static HeliosPointsAPI instance;

    private final Map<UUID, Double> points = new HashMap<>();

    @Override
    public void onEnable() {
        instance = this;
    }

    public static HeliosPointsAPI getInstance() {
        return instance;
    }

    public double getPoints(UUID uuid) {
        return points.getOrDefault(uuid, 0.0);
    }

    public void addPoints(UUID uuid, double amount) {
        points.put(uuid, getPoints(uuid) + amount);
    }

    public void removePoints(UUID uuid, double amount) {
        points.put(uuid, getPoints(uuid) - amount);
    }
}
