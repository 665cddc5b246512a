/*
 * Locks down the world and commands for loaded players. They can place only TNT, can't break
 * blocks and never lose hunger. They may type only plugin commands, unless they hold kitpvp.admin.
 * Players who aren't loaded are left untouched.
 */
package me.belrezo.kitpvp.listener;

import me.belrezo.kitpvp.player.PlayerManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

@SuppressWarnings("unused")
public class GameListener extends KitPvPListener {

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event){
        if(PlayerManager.isPlayerLoaded(event.getPlayer())) {
            // Placing TNT is allowed; every other block placement is cancelled.
            if(event.getBlock().getType() != Material.TNT) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event){
        if(PlayerManager.isPlayerLoaded(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        // The entity is cast to Player without a check, and the food level is kept at 20 while the
        // change is cancelled.
        if(PlayerManager.isPlayerLoaded((Player) event.getEntity())) {
            event.setFoodLevel(20);
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onCommandProcess(PlayerCommandPreprocessEvent event) {
        if(PlayerManager.isPlayerLoaded(event.getPlayer())) {
            // The message is lower-cased first, so "/SPAWN" matches. The alias checks are exact,
            // so "/spawn x" doesn't count as leaving.
            String msg = event.getMessage().toLowerCase();
            Player player = event.getPlayer();

            // Leave aliases are redirected for everyone, before other commands are blocked
            if (msg.equals("/leave") || msg.equals("/l") || msg.equals("/lb") || msg.equals("/hub") || msg.equals("/lobby") || msg.equals("/spawn")) {
                player.chat("/kitpvp leave");
                event.setCancelled(true);
            } else if(!msg.startsWith("/kitpvp") && !msg.startsWith("/kp") && !msg.startsWith("/challenge") && !msg.startsWith("/c ") && !msg.equals("/c") && !player.hasPermission("kitpvp.admin")) {
                event.setCancelled(true);
            }

        }
    }

}
