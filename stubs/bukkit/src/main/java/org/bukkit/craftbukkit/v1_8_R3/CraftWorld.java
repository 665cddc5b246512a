// Stand-in for the Minecraft server (plain, in memory; written for this project from its callers).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntitySpawner;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;

/** A world in memory: its spawn, time, weather, game rules and the entities in it. */
public class CraftWorld implements World {
    private final CraftServer server;
    private final String name;
    private Location spawn;
    /** Entities other than players; players are the online ones whose location is in this world. */
    protected final List<Entity> entities = new ArrayList<Entity>();
    /** The blocks that have been looked at or set; any other block is air. */
    private final Map<String, CraftBlock> blocks = new HashMap<String, CraftBlock>();

    public CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.spawn = new Location(this, 0.5, 64, 0.5);
    }

    private net.minecraft.server.v1_8_R3.World handle;

    /** The server side of this world, for entities made by reflection (holograms). */
    public net.minecraft.server.v1_8_R3.World getHandle() {
        if (handle == null) handle = new net.minecraft.server.v1_8_R3.World(this);
        return handle;
    }

    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new CraftBlock(this, x, y, z)); }

    public Block getBlockAt(Location location) { return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ()); }

    public Entity spawnEntity(Location loc, EntityType type) { return CraftEntitySpawner.spawn(server, loc, type); }

    public Item dropItem(Location location, ItemStack item) { return new CraftItem(server, location, item); }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) { return CraftEntitySpawner.spawn(server, location, clazz); }

    /** Every player in this world sees the effect. */
    public void playEffect(Location location, Effect effect, int data) {
        for (Player p : getPlayers()) p.playEffect(location, effect, data);
    }

    /** Every player in this world hears the sound. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        for (Player p : getPlayers()) p.playSound(location, sound, volume, pitch);
    }

    public String getName() { return name; }

    public Location getSpawnLocation() { return spawn.clone(); }

    /** Stand-in: an entity enters this world's list (spawned or teleported in). */
    public void addEntity(Entity e) {
        if (!(e instanceof Player) && !entities.contains(e)) entities.add(e);
    }

    public void removeEntity(Entity e) { entities.remove(e); }

    public List<Entity> getEntities() {
        List<Entity> ret = new ArrayList<Entity>(getPlayers());
        ret.addAll(entities);
        return ret;
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
        List<T> ret = new ArrayList<T>();
        for (Entity e : getEntities()) if (cls.isInstance(e)) ret.add(cls.cast(e));
        return ret;
    }

    public List<Player> getPlayers() {
        List<Player> ret = new ArrayList<Player>();
        for (Player p : server.getOnlinePlayers()) if (p.getWorld() == this) ret.add(p);
        return ret;
    }

    @Override
    public String toString() { return "CraftWorld{name=" + name + "}"; }
}
