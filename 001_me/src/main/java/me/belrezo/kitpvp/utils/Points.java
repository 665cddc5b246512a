/*
 * Hooks into a points backend at startup and routes point changes to it. load tries the Vault
 * Economy service first and falls back to the HeliosPoints plugin only when Vault fails, so load
 * activates at most one backend. The static fields it sets are read by every other method.
 * addPoints, removePoints and getPoints go to HeliosPoints when its flag is set, otherwise to
 * Vault, and otherwise do nothing or return 0. load must run first, because add and remove return
 * early until pointsSystemEnabled is set.
 */
package me.belrezo.kitpvp.utils;

import de.talterel.heliospoints.HeliosPointsAPI;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.manager.ChatManager;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Points {

    /**
     * Set only by checkHeliosPoints, which load reaches only when no Vault economy was found.
     */
    private static boolean heliosPoints = false;
    private static Economy vault;

    /**
     * Gates only addPoints and removePoints; getPoints, check and getPluginName read the backend
     * fields directly.
     */
    private static boolean pointsSystemEnabled = false;

    public static void load(){
        if(checkVault()) {
            System.out.println("[uKitPvP] Hooked into Vault");
            pointsSystemEnabled = true;
        } else if(checkHeliosPoints()) {
            System.out.println("[uKitPvP] Hooked into HeliosPointsAPI");
            pointsSystemEnabled = true;
        } else
            System.out.println("[uKitPvP] Can't find a points plugin");
    }

    public static void addPoints(Player p, double points) {
        // Zero amounts are skipped, so the player gets no message for them.
        if(!pointsSystemEnabled || points == 0)
            return;

        if(heliosPoints)
            HeliosPointsAPI.getInstance().addPoints(p.getUniqueId(), points);
        else if(vault != null)
            vault.depositPlayer(p, points);

        // The amount goes through String.valueOf, so 5 points shows as "5.0".
        p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("getPoints")
                .replace("%amount%", String.valueOf(points)));
    }

    public static boolean removePoints(Player p, double points){
        if(!pointsSystemEnabled || points == 0)
            return false;

        // A balance of 3 and a cost of 5 gives -2, so the player is warned and nothing is
        // withdrawn; a cost equal to the balance is allowed.
        if(getPoints(p) - points < 0) {
            p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("notenaughpoints"));
            return false;
        }

        if(heliosPoints)
            HeliosPointsAPI.getInstance().removePoints(p.getUniqueId(), points);
        else if(vault != null)
            vault.withdrawPlayer(p, points);

        // Reports that a withdrawal was issued; the backend's own result is not read here.
        return true;
    }

    public static double getPoints(Player p) {
        if(heliosPoints)
            return HeliosPointsAPI.getInstance().getPoints(p.getUniqueId());
        else if(vault != null)
            return vault.getBalance(p);
        // Returned when no backend is hooked.
        return 0;
    }

    private static boolean checkHeliosPoints() {
        if (Bukkit.getPluginManager().isPluginEnabled("HeliosPoints")) {
            heliosPoints = true;
            return true;
        }
        return false;
    }

    /**
     * Vault counts only when an Economy provider is registered; an enabled Vault without one
     * leaves vault null, so load moves on to HeliosPoints.
     */
    private static boolean checkVault() {
        if (Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            RegisteredServiceProvider<Economy> economyProvider = KitPvP.getInstance().getServer().getServicesManager()
                    .getRegistration(Economy.class);
            if (economyProvider != null)
                vault = economyProvider.getProvider();
        }
        return vault != null;
    }

    public static boolean check() {
        return heliosPoints || vault != null;
    }

    public static String getPluginName() {
        if(heliosPoints)
            return "HeliosPointsAPI";
        else if(vault != null)
            return "Vault";
        return "None";
    }
}
