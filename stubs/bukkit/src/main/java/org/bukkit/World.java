// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Declares only some of Bukkit's World methods; code calling any other World method cannot compile
 * against this stub.
 */
public interface World {
    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Entity spawnEntity(Location loc, EntityType type);

    Item dropItem(Location location, ItemStack item);

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    void playEffect(Location location, Effect effect, int data);

    void playSound(Location location, Sound sound, float volume, float pitch);

    String getName();

    Location getSpawnLocation();

    List<Entity> getEntities();

    <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);

    List<Player> getPlayers();
}
