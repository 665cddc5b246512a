// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.Sound;
import org.bukkit.plugin.messaging.PluginMessageRecipient;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer, PluginMessageRecipient {
    String getDisplayName();

    void setDisplayName(String name);

    String getPlayerListName();

    void setPlayerListName(String name);

    void setCompassTarget(Location loc);

    Location getCompassTarget();

    InetSocketAddress getAddress();

    void sendRawMessage(String message);

    void kickPlayer(String message);

    void chat(String msg);

    boolean performCommand(String command);

    boolean isSneaking();

    void setSneaking(boolean sneak);

    boolean isSprinting();

    void setSprinting(boolean sprinting);

    void saveData();

    void loadData();

    void updateInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playEffect(Location loc, Effect effect, int data);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    float getExp();

    void setExp(float exp);

    int getLevel();

    void setLevel(int level);

    int getTotalExperience();

    void setTotalExperience(int exp);

    void giveExp(int amount);

    void giveExpLevels(int amount);

    float getExhaustion();

    void setExhaustion(float value);

    float getSaturation();

    void setSaturation(float value);

    int getFoodLevel();

    void setFoodLevel(int value);

    Location getBedSpawnLocation();

    void setBedSpawnLocation(Location location);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    boolean isFlying();

    void setFlying(boolean value);

    void setFlySpeed(float value);

    void setWalkSpeed(float value);

    float getFlySpeed();

    float getWalkSpeed();

    boolean isHealthScaled();

    void setHealthScaled(boolean scale);

    void setHealthScale(double scale);

    double getHealthScale();

    @Deprecated
    void sendTitle(String title, String subtitle);

    @Deprecated
    void resetTitle();
}
