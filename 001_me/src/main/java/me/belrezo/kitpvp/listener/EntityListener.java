/*
 * Handles damage events for loaded players, using the lobby, the 1v1 arenas and the free-for-all
 * arenas to decide what to cancel. In onEntityDamageByEntity, a hit by a lobby player is always
 * cancelled. The item in hand then decides what the hit does. Hitting a player with the challenge
 * item opens a challenge menu. Hitting a named entity toggles the 1v1 queue or joins free-for-all.
 * onEntityDamage blocks damage in the lobby, damage during arena countdown and ending, and fall
 * damage when the fallDamage setting is enabled.
 */
package me.belrezo.kitpvp.listener;

import java.util.Objects;

import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.api.events.QueueEnterEvent;
import me.belrezo.kitpvp.api.events.QueueLeaveEvent;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.arena.ArenaState;
import me.belrezo.kitpvp.ffa.FreeForAllManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.player.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

@SuppressWarnings("unused")
public class EntityListener extends KitPvPListener {

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if(event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();
            Entity target = event.getEntity();
            // Lobby players can never deal damage, so the hit only serves as a menu or queue
            // trigger.
            if(PlayerManager.isPlayerInLobby(player)) {
                event.setCancelled(true);
                event.setDamage(0.0D);

                if (target.getType() == EntityType.ARMOR_STAND) event.setCancelled(true);

                // This return leaves the whole method, so the free-for-all check below is skipped
                // for a lobby player without a named item. Their hit has already been cancelled.
                if (player.getItemInHand() == null || player.getItemInHand().getItemMeta() == null || player.getItemInHand().getItemMeta().getDisplayName() == null) return;

                // The held item is recognised by its display name compared with the configured
                // "challenge" message, not by its material.
                if (player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatManager.msg("challenge"))) {
                    if (target instanceof Player) {
                        Player targetPlayer = (Player) event.getEntity();

                        // A challenger must pick a kit before challenging. The menu opens for the
                        // target, with the attacker as the challenger.
                        if (KitManager.getKit(player) == null) {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("selectkit"));
                        } else {
                            if (!PlayerManager.isPlayerInLobby(targetPlayer)) {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("playerisnotinlobby"));
                            } else {
                                ArenaManager.openChallengeMenu(targetPlayer, player);
                            }
                        }
                    } else {
                        // Non-player targets act as buttons, chosen by custom name: one toggles
                        // the 1v1 queue, the other joins free-for-all.
                        if (target.getCustomName() != null) {
                            if (target.getCustomName().equalsIgnoreCase(ChatManager.msg("onevsoneName"))) {

                                // Entering and leaving are fired as plugin events, so the queue
                                // change itself is made by their listeners.
                                if (!QueueListener.isWaiting(player)) {
                                    Bukkit.getPluginManager().callEvent(new QueueEnterEvent(player));
                                } else {
                                    Bukkit.getPluginManager().callEvent(new QueueLeaveEvent(player));
                                }

                            } else if (target.getCustomName().equalsIgnoreCase(ChatManager.msg("ffaName"))) {

                                // No arenas gives a message, exactly one arena is joined at once,
                                // and two or more open the picker inventory.
                                if (FreeForAllManager.getArenas().size() == 0) {
                                    player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("noFFAArenaAvailable"));
                                } else if (FreeForAllManager.getArenas().size() == 1) {
                                    FreeForAllManager.joinArena(FreeForAllManager.getArenas().get(0), player);
                                } else {
                                    FreeForAllManager.openFfaInventory(player);
                                }
                            }
                        }
                    }
                }
            }
            // Two players in free-for-all can hurt each other only inside the same arena, and the
            // arenas are compared by reference.
            if(event.getEntity() instanceof Player) {
                if(FreeForAllManager.isInFFA(player)) {
                    Player targetPlayer = (Player) event.getEntity();
                    if(FreeForAllManager.isInFFA(targetPlayer)) {
                        if(FreeForAllManager.getArena(player) != FreeForAllManager.getArena(targetPlayer)) {
                            event.setCancelled(true);
                            return;
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if(event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            // Only loaded players are affected, so other players on the server keep normal damage.
            if(PlayerManager.isPlayerLoaded(player)) {
                // Falls outside the lobby depend on the setting; in the lobby no damage is taken.
                if(event.getCause().equals(EntityDamageEvent.DamageCause.FALL) && !PlayerManager.isPlayerInLobby(player)) {
                    // requireNonNull throws a NullPointerException if the fallDamage setting isn't
                    // registered.
                    if(Objects.requireNonNull(KitPvPAPI.getSetting("fallDamage")).isEnabled()) {
                        event.setCancelled(true);
                    }
                } else if(PlayerManager.isPlayerInLobby(player)){
                    event.setCancelled(true);
                } else {
                    if(ArenaManager.getArena(player) != null) {
                        // Damage is cancelled during COUNTDOWN and ENDING, so fighters can only be
                        // hurt while the fight itself is running.
                        if(Objects.requireNonNull(ArenaManager.getArena(player)).getState() == ArenaState.ENDING || ArenaManager.getArena(player).getState() == ArenaState.COUNTDOWN) {
                            event.setCancelled(true);
                        }
                    }
                }
            }
        }
    }

}
