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

/**
 * Unlike the Bukkit Player, which also extends Conversable, this stub does not, so conversation
 * methods cannot be called on a Player here.
 */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer, PluginMessageRecipient {
    String getDisplayName();

    void setDisplayName(String name);

    InetSocketAddress getAddress();

    void kickPlayer(String message);

    void chat(String msg);

    boolean performCommand(String command);

    boolean isSneaking();

    void setSneaking(boolean sneak);

    boolean isSprinting();

    void setSprinting(boolean sprinting);

    void updateInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playEffect(Location loc, Effect effect, int data);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    float getExp();

    void setExp(float exp);

    int getLevel();

    void setLevel(int level);

    int getFoodLevel();

    void setFoodLevel(int value);

    void setAllowFlight(boolean flight);

    void showPlayer(Player player);

    void setFlying(boolean value);

    boolean isHealthScaled();

    void setHealthScale(double scale);

    double getHealthScale();

    @Deprecated
    void sendTitle(String title, String subtitle);
}
