/*
 * Static entry point that lets other plugins register kits, items and settings and ask where a
 * player is. addKit puts a kit both in this class's own list and in KitManager.kitList, so
 * getExternalKits returns only kits registered here, while getAllKits and the deprecated getKits
 * return the shared manager list. Kit lookups and the player-location checks pass straight through
 * to KitManager, PlayerManager, ArenaManager and FreeForAllManager. Items and settings are kept in
 * this class's static lists.
 */
package me.belrezo.kitpvp.api;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.api.setting.Setting;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.ffa.FreeForAllManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.player.PlayerManager;

import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class KitPvPAPI {

    /**
     * The getters return these lists themselves, not copies, so a caller that changes a returned
     * list changes what every later caller sees.
     */
    private static final List<Kit> kits = new ArrayList<>();
    private static final List<KitItem> items = new ArrayList<>();
    private final static List<Setting> settings = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public static void addKit(Kit k) {
        KitPvPAPI.kits.add(k);
        KitManager.kitList.add(k);
    }

    @Deprecated
    public static List<Kit> getKits() {
        return KitManager.kitList;
    }

    public static List<Kit> getExternalKits() {
        return kits;
    }

    public static List<Kit> getAllKits() {
        return KitManager.kitList;
    }

    public static Kit getKit(String name) {
        return KitManager.getKit(name);
    }

    public static Kit getKit(Integer id) {
        return KitManager.getKitById(id);
    }

    public static Kit getKitFromPlayer(Player player) {
        return KitManager.getKit(player);
    }

    public static void addItem(KitItem item) {
        KitPvPAPI.items.add(item);
    }

    public static List<KitItem> getItems() {
        return KitPvPAPI.items;
    }

    public static boolean isIngame(Player player) {
        return PlayerManager.isPlayerLoaded(player);
    }

    public static boolean isInLobby(Player player) {
        return PlayerManager.isPlayerInLobby(player);
    }

    public static boolean isIn1vs1(Player player) {
        return ArenaManager.isIn1vs1(player);
    }

    public static boolean isInFfa(Player player) {
        return FreeForAllManager.isInFFA(player);
    }

    public static void addSetting(Setting setting) {
        KitPvPAPI.settings.add(setting);
    }

    public static List<Setting> getSettings() {
        return settings;
    }

    /**
     * Linear search by exact, case-sensitive name. When two settings share a name the first one
     * added wins, and null comes back when none matches.
     */
    public static Setting getSetting(String name) {
        for(Setting setting : settings) {
            if(setting.getName().equals(name)) {
                return setting;
            }
        }
        return null;
    }
}
