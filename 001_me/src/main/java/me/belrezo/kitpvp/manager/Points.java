/*
 * Routes a player's point balance operations to whichever supported points plugin is enabled,
 * looking plugins up by name through the Bukkit plugin manager. Each public operation probes the
 * plugins again on every call through the check methods. Those methods also store the plugin
 * handles in static fields, so no setup call has to come first. load only logs which plugin it
 * found, and it probes PlayerPoints first, while the balance methods try GamePointsAPI first.
 */
package me.BELREZO.KitPvP.Manager;

import me.QuaroLio.PointsAPI.PointsAPI;
import me.Belrezo.GamePointsAPI.GamePointsAPI;

import org.black_ixx.playerpoints.PlayerPoints;
import org.black_ixx.playerpoints.PlayerPointsAPI;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Points {
  private static GamePointsAPI gamePoints;
  private static PlayerPointsAPI playerPoints;
  private static PointsAPI pointsApi;

  public static void load()
  {
    if (checkPlayerPoints())
      System.out.println("[uKitPvP] Hooked into PlayerPoints");
    else if (checkGamePoints())
      System.out.println("[uKitPvP] Hooked into GamePointsAPI");
    else if (checkPointsAPI())
      System.out.println("[uKitPvP] Hooked into PointsAPI");
    else {
      System.out.println("[uKitPvP] Can't find a points plugin");
    }
  }

  /**
   * Tries GamePointsAPI, then PlayerPoints, then PointsAPI and credits only the first one enabled.
   * The player is told the amount only when a plugin took the points; with none enabled it returns
   * false silently.
   */
  public static boolean addPoints(Player p, int points) {
    boolean done = false;
    if (checkGamePoints()) {
      GamePointsAPI.addPoints(p, points);
      done = true;
    }
    else if (checkPlayerPoints()) {
      playerPoints.give(p.getUniqueId(), points);
      done = true;
    }
    else if (checkPointsAPI()) {
      pointsApi.addPoints(p, points);
      done = true;
    }
    if (done) {
      p.sendMessage(Messages.Prefix() + Messages.getPoints(points));
      return true;
    }
    return false;
  }
  /**
   * Deducts only when the balance minus the cost stays at zero or above. For example, a balance of
   * 30 and a cost of 50 gives -20, so nothing is taken and false is returned.
   */
  public static boolean removePoints(Player p, int points) {
    boolean done = false;
    if (checkGamePoints()) {
      if (GamePointsAPI.getPoints(p) - points >= 0) {
        GamePointsAPI.removePoints(p, points);
        done = true;
      } else {
        p.sendMessage(Messages.Prefix() + Messages.msg("notenaughpoints"));
      }
    } else if ((checkPlayerPoints()) && (playerPoints.look(p.getUniqueId()) - points >= 0)) {
      playerPoints.take(p.getUniqueId(), points);
      done = true;
    }
    else if ((!checkPlayerPoints()) && (checkPointsAPI()) && (pointsApi.getPoints(p) - points >= 0)) {
      pointsApi.removePoints(p, points);
      done = true;
    } else if (check()) {
      p.sendMessage(Messages.Prefix() + Messages.msg("notenaughpoints"));
    }
    return done;
  }

  /**
   * Returns 0 when no plugin is enabled, so a missing backend reads as an empty balance.
   */
  public static int getPoints(Player p) {
    if (checkGamePoints())
      return GamePointsAPI.getPoints(p);
    if (checkPlayerPoints())
      return playerPoints.look(p.getUniqueId());
    if (checkPointsAPI())
      return pointsApi.getPoints(p);
    return 0;
  }

  public static boolean checkGamePoints()
  {
    if (Bukkit.getPluginManager().isPluginEnabled("GamePointsAPI")) {
      // The handle is fetched once and then kept, but true is returned on every call while the
      // plugin stays enabled.
      if (gamePoints == null) gamePoints = (GamePointsAPI)Bukkit.getPluginManager().getPlugin("GamePointsAPI"); return true;
    }
    return false;
  }

  public static boolean checkPointsAPI()
  {
    if (Bukkit.getPluginManager().isPluginEnabled("PointsAPI")) {
      if (pointsApi == null) pointsApi = (PointsAPI)Bukkit.getPluginManager().getPlugin("PointsAPI"); return true;
    }
    return false;
  }

  /**
   * Unlike the other checks, this fetches the API again on each call. Any exception during the
   * cast or the fetch counts as the plugin being absent.
   */
  public static boolean checkPlayerPoints()
  {
    try {
      if (!Bukkit.getPluginManager().isPluginEnabled("PlayerPoints")) {
        return false;
      }
      Plugin plugin = Bukkit.getPluginManager().getPlugin("PlayerPoints");
      if (plugin == null) return false;
      if (PlayerPoints.class.cast(plugin) == null) return false;
      playerPoints = PlayerPoints.class.cast(plugin).getAPI();
      if (playerPoints != null) return true;
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  /**
   * True if any of the three plugins is enabled. Probing stops at the first hit.
   */
  public static boolean check() {
    if (checkPlayerPoints())
      return true;
    if (checkPointsAPI())
      return true;
    if (checkGamePoints())
      return true;
    return false;
  }
}
