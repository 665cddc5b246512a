/*
 * Plain holder for an FFA map's name, builder, world name and spawn. Its used flag is set when an
 * arena claims the map, so MapManager.getRandomMap skips it.
 */
package me.belrezo.kitpvp.ffa;

import org.bukkit.Location;

public class Map {

    private final String name, builder, worldname;

    /**
     * Not final: MapManager.setSpawn updates it on the shared instance, so an arena holding this
     * map sees the new spawn on its next join.
     */
    private Location spawn;

    private boolean used = false;

    public Map(String name, String builder, String worldname, Location spawn) {
        this.name = name;
        this.builder = builder;
        this.worldname = worldname;
        this.spawn = spawn;
    }

    public String getName() {
        return name;
    }

    public String getBuilder() {
        return builder;
    }

    public String getWorldname() {
        return worldname;
    }

    public Location getSpawn() {
        return spawn;
    }

    public void setSpawn(Location spawn) {
        this.spawn = spawn;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isUsed() {
        return used;
    }
}
