// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Entity spawnEntity(Location loc, EntityType type);

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    void playEffect(Location location, Effect effect, int data);

    void playSound(Location location, Sound sound, float volume, float pitch);

    String getName();

    UUID getUID();

    Location getSpawnLocation();

    boolean setSpawnLocation(int x, int y, int z);

    List<Entity> getEntities();

    List<LivingEntity> getLivingEntities();

    <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);

    List<Player> getPlayers();

    long getTime();

    void setTime(long time);

    long getFullTime();

    void setFullTime(long time);

    boolean hasStorm();

    void setStorm(boolean hasStorm);

    boolean isThundering();

    void setThundering(boolean thundering);

    int getWeatherDuration();

    void setWeatherDuration(int duration);

    boolean getPVP();

    void setPVP(boolean pvp);

    int getMaxHeight();

    boolean setGameRuleValue(String rule, String value);

    String getGameRuleValue(String rule);
}
