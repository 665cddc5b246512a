/*
 * Prepares players for play. loadInventory resets a player to a bare survival state and makes them
 * visible to everyone online. giveLobbyItems lays out the API's kit items plus an exit item across
 * the hotbar, using fixed centred slot patterns from getPosition.
 */
package me.belrezo.kitpvp.manager;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.api.KitItem;
import me.belrezo.kitpvp.api.KitPvPAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class PlayerManager {

    public static void loadInventory(Player player) {
        player.getInventory().clear();
        player.getInventory().setHelmet(null);
        player.getInventory().setChestplate(null);
        player.getInventory().setLeggings(null);
        player.getInventory().setBoots(null);
        player.setFireTicks(0);
        player.setLevel(0);
        player.setExp(0f);
        player.setGameMode(GameMode.SURVIVAL);
        player.setFoodLevel(20);
        player.updateInventory();
        player.setHealthScale(20);
        player.setHealth(20);
        player.setSneaking(false);
        player.setSprinting(false);
        player.setFlying(false);
        player.setAllowFlight(false);
        if(player.isInsideVehicle()) {
            player.leaveVehicle();
        }

        for(PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }

        // Undoes any earlier hidePlayer by each online player, so the reset player is visible to
        // all.
        for(Player players : Bukkit.getOnlinePlayers()) {
            players.showPlayer(player);
        }
    }

    public static void giveLobbyItems(Player player) {
        // Copies the API list so that adding the exit item leaves the original list unchanged.
        // With four API items the list holds five, which go to slots 1, 2, 4, 6 and 7.
        List<KitItem> items = new ArrayList<>(KitPvPAPI.getItems());
        items.add(new KitItem(Messages.msg("exit"), Material.SLIME_BALL, null));

        // More than eight API items push the size past nine, and getPosition then throws.
        int[] position = getPosition(items.size());

        for(int i = 0; i < items.size(); i++) {
            player.getInventory().setItem(position[i], items.get(i).getItem());
        }

    }

    /**
     * Returns hotbar slot indices 0-8 for an item count, keeping the layout symmetric around slot
     * 4; for example, 3 items go to slots 0, 4 and 8. Counts outside 1-9 throw first, so the
     * default branch is never reached.
     */
    private static int[] getPosition(int items) {
        if(items < 1 || items > 9) throw new IllegalArgumentException("Items must be between 1-9 (" + items + ")");
        switch (items) {
            case 1:
                return new int[] {4};
            case 2:
                return new int[] {3, 5};
            case 3:
                return new int[] {0, 4, 8};
            case 4:
                return new int[] {0, 3, 5, 8};
            case 5:
                return new int[] {1, 2, 4, 6, 7};
            case 6:
                return new int[] {1, 2, 3, 5, 6 ,7};
            case 7:
                return new int[] {1, 2, 3, 4, 5, 6, 7};
            case 8:
                return new int[] {0, 1, 2, 3, 5, 6, 7, 8};
            case 9:
                return new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8};
            default:
                return null;
        }
    }

}
