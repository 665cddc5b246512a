package me.belrezo.kitpvp.listener;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.api.events.QueueEnterEvent;
import me.belrezo.kitpvp.api.events.QueueLeaveEvent;
import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.arena.ArenaState;
import me.belrezo.kitpvp.ffa.FreeForAllArena;
import me.belrezo.kitpvp.ffa.FreeForAllManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.manager.Game;
import me.belrezo.kitpvp.manager.ScoreboardManager;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.player.UltimatePlayer;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.utils.Points;
import me.belrezo.kitpvp.version.actionbar.ActionbarHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

// This will handle every player event like interact or more
public class PlayerListener extends KitPvPListener {

    // This list will store all players that are waiting to go back to the lobby
    // Moving during the wait cancels it
    private final List<Player> backToLobby = new ArrayList<>();

    // This list will store all players that have moved
    private final List<Player> notMove = new ArrayList<>();

    // Handle every player that tries to drop an item
    @EventHandler
    public void onPlayerItemDrop(PlayerDropItemEvent event) {
        // Only loaded players are restricted. Anyone else drops items as usual.
        Player p = event.getPlayer();
        if (PlayerManager.isPlayerLoaded(p)) {
            // Check if the item that the player dropped is a bowl
            // If so remove it
            final ItemStack mat = new ItemStack(Material.BOWL);
            // isSimilar compares type and meta but not amount, so a stack of plain bowls counts as
            // well. A bowl with a custom name or other meta does not.
            if (event.getItemDrop().getItemStack().isSimilar(mat)) {
                // This un-cancels the event explicitly, so the bowl still leaves the inventory if
                // a listener that ran earlier cancelled the drop.
                event.setCancelled(false);
                // The dropped entity is removed right away, so empty bowls never lie around in the
                // arena.
                event.getItemDrop().remove();
            } else
                event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
        // Player that tries to pickup an item
        Player p = event.getPlayer();

        // Do not let the player pickup the item if they are loaded
        if (PlayerManager.isPlayerLoaded(p))
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerInteractWithEntity(PlayerInteractAtEntityEvent event) {
        // Get the entity that the player right clicked and the player himself
        Entity entity = event.getRightClicked();
        Player p = event.getPlayer();

        // If the entity is an armour stand and the player is in game
        // Cancel the interaction so the player can't grab their items.
        if (PlayerManager.isPlayerLoaded(p) && entity instanceof ArmorStand)
            event.setCancelled(true);

        // Check if the player is in lobby and the entity that they right clicked is a named armour stand
        if (PlayerManager.isPlayerInLobby(p) && entity instanceof ArmorStand && entity.getCustomName() != null) {
            // Check if the armour stand has the same name as one of our custom named entities
            if (entity.getCustomName().equals(ChatManager.msg("onevsoneName"))) {
                // Check if the player has an kit
                if (KitManager.getKit(p) == null) {
                    p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("selectkit"));
                    return;
                }

                // Join the queue if not waiting yet, otherwise leave it
                if (!QueueListener.isWaiting(p)) {
                    Bukkit.getPluginManager().callEvent(new QueueEnterEvent(p));
                } else {
                    Bukkit.getPluginManager().callEvent(new QueueLeaveEvent(p));
                }
            } else if (entity.getCustomName().equals(ChatManager.msg("ffaName"))) {
                // Check if there are any arenas at all
                if (FreeForAllManager.getArenas().size() == 0) {
                    // No arena gives a message, one arena is joined directly at index 0, and two
                    // or more open the selection menu.
                    p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("noFFAArenaAvailable"));
                } else if (FreeForAllManager.getArenas().size() == 1) {
                    // If there is only one arena let the player join it
                    FreeForAllManager.joinArena(FreeForAllManager.getArenas().get(0), p);
                } else {
                    // If there are more than one arena open a inventory with all arenas ingame
                    FreeForAllManager.openFfaInventory(p);
                }
            }
        }
    }

    /**
     * LOW runs before NORMAL handlers, so in bungeecord mode the player is already in the game
     * when most other join listeners see them.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerJoin(PlayerJoinEvent event) {
        final Player p = event.getPlayer();
        if (plugin.getConfigHandler().isBungeecord()) {
            Game.join(p);
            // Remove the join message
            event.setJoinMessage(null);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        final Player p = event.getPlayer();

        if (PlayerManager.isPlayerLoaded(p)) {
            // Make him leave the game
            p.performCommand("kitpvp leave");

            // Check if the player is in the arena
            // Will be handled as a loss against the enemy
            final Arena a = ArenaManager.getArena(p);
            if (a != null && ArenaManager.isIn1vs1(p)) {
                // The quitting player is recorded as the loser and their enemy as the winner. The
                // flag is true here, while the death and back-to-lobby paths pass false.
                a.finishGame(true, a.getEnemy(p), p);
            }
        }
    }

    @EventHandler
    private void onPlayerInteract(PlayerInteractEvent event) {
        Player p = event.getPlayer();

        // Check if the player is loaded and has an item
        if (!PlayerManager.isPlayerLoaded(p) || event.getItem() == null || event.getItem().getItemMeta() == null || event.getItem().getItemMeta().getDisplayName() == null)
            return;

        // Handle right clicks with the game items
        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatManager.msg("backTolobby"))) {
                if (ArenaManager.isIn1vs1(p)) {
                    // This guard keeps a second delayed task from being scheduled while one is
                    // still pending for the player.
                    if (!backToLobby.contains(p)) {
                        // Let the player wait 3s
                        p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("wait"));

                        // Add the player to the waiting list
                        backToLobby.add(p);

                        // Schedule a task to handle the backTolobby
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                            // Check if the player still wants to go back to the lobby
                            if (notMove.contains(p)) {
                                // Clearing the notMove entry lets the next attempt start fresh.
                                // Bukkit fires PlayerMoveEvent for head turns too, so even looking
                                // around during the wait cancels it.
                                notMove.remove(p);
                                backToLobby.remove(p);
                                p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("coutdowncancelled"));
                            } else {
                                // The arena is fetched again when the task runs, because the fight
                                // may have ended during the 3 seconds. Null then means there is
                                // nothing left to finish.
                                final Arena a = ArenaManager.getArena(p);
                                if (a != null) {
                                    a.finishGame(false, a.getEnemy(p), p);
                                }
                                backToLobby.remove(p);
                            }
                        }, 60);
                    }
                } else if (FreeForAllManager.isInFFA(p)) {
                    if (!backToLobby.contains(p)) {
                        // Let the player wait 3s
                        p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("wait"));

                        // Add the player to the waiting list
                        backToLobby.add(p);

                        // Schedule a task to handle the backTolobby
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                            // Check if the player still wants to go back to the lobby
                            if (notMove.contains(p)) {
                                notMove.remove(p);
                                backToLobby.remove(p);
                                p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("coutdowncancelled"));
                            } else {
                                // The same re-fetch as in the 1vs1 branch: null means the player
                                // already left the FFA arena.
                                final FreeForAllArena arena = FreeForAllManager.getArena(p);
                                if (arena != null) {
                                    arena.leave(p);
                                }
                                backToLobby.remove(p);
                            }
                        }, 60);
                    }
                }
            } else if (event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatManager.msg("kits"))) {
                KitManager.openInventory(p);
            } else if (event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatManager.msg("exit"))) {
                Game.leave(p);
            }
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        final Player p = event.getEntity();

        // If the player is not loaded, he cannot be in game
        if (!PlayerManager.isPlayerLoaded(p))
            return;

        // getKiller is null for deaths not caused directly by a player. In 1vs1 the enemy still
        // gets credit in that case.
        final Player k = event.getEntity().getKiller();
        final Arena arena = ArenaManager.getArena(p);

        event.setDeathMessage(null);
        // Keeping the inventory means nothing drops in the arena. The FFA branches then rebuild
        // the inventory themselves.
        event.setKeepInventory(true);

        if (k == null) {

            if (ArenaManager.isIn1vs1(p)) {

                // isIn1vs1 is taken to imply the player has an arena. The assert only checks this
                // when assertions are enabled.
                assert arena != null;

                final Player killer = arena.getEnemy(p);

                // The killer's health is read for the message before it is reset to 20 below.
                if (killer != null) {
                    // Send the live message to the player
                    p.sendMessage(ChatManager.getPrefix() + " §7Herats from §6" + killer.getName() + " " + getHearts(killer.getHealth()));

                    // Set their health to 20 after the death has been processed
                    p.setHealth(20.0D);
                    killer.setHealth(20.0D);

                    // Set their kills and deaths
                    final UltimatePlayer ultimateKiller = PlayerManager.getPlayer(killer);
                    // Stats are only changed for players that PlayerManager knows. A null lookup
                    // skips that half silently.
                    if (ultimateKiller != null) {
                        ultimateKiller.getStatsPlayer().incrementKills();
                    }
                    final UltimatePlayer ultimatePlayer = PlayerManager.getPlayer(p);
                    if (ultimatePlayer != null) {
                        ultimatePlayer.getStatsPlayer().incrementDeaths();
                    }

                    // Add points for the killer
                    Points.addPoints(killer, plugin.pointsForKill);

                    // Finish the game
                    arena.finishGame(false, killer, p);
                }
            } else if (FreeForAllManager.isInFFA(p)) {
                // Set their health to 20 after the death has been processed
                p.setHealth(20.0D);

                // Set the deaths of the player
                final UltimatePlayer ultimatePlayer = PlayerManager.getPlayer(p);
                if (ultimatePlayer != null) {
                    ultimatePlayer.getStatsPlayer().incrementDeaths();
                }

                // Respawn the player in the arena
                final FreeForAllArena ffa = FreeForAllManager.getArena(p);
                if (ffa != null) {
                    p.teleport(ffa.getCurrentMap().getSpawn());
                }

                // Give the player a new inventory
                PlayerManager.loadInventory(p);

                // Give the player their kit
                KitManager.giveKit(p);

                // Give the player the back to lobby item
                final Item l = new Item(Material.GLOWSTONE_DUST);
                l.setName(ChatManager.msg("backTolobby"));
                p.getInventory().setItem(8, l.getItem());
                // This sends the changed inventory to the client straight away.
                p.updateInventory();
            }
        }

        if (k != null) {

            // Both players must be in a 1vs1. The arena used is the victim's, with the killer
            // passed as winner.
            if (ArenaManager.isIn1vs1(p) && ArenaManager.isIn1vs1(k)) {
                // Send the live message to the player
                p.setHealth(20.0D);
                p.sendMessage(ChatManager.getPrefix() + " §7Hearts from §6" + k.getName() + " " + getHearts(k.getHealth()));

                // Set their health to 20 after the death has been processed
                k.setHealth(20.0D);

                // Set their kills and deaths
                final UltimatePlayer ultimateKiller = PlayerManager.getPlayer(k);
                if (ultimateKiller != null) {
                    ultimateKiller.getStatsPlayer().incrementKills();
                }
                final UltimatePlayer ultimatePlayer = PlayerManager.getPlayer(p);
                if (ultimatePlayer != null) {
                    ultimatePlayer.getStatsPlayer().incrementDeaths();
                }

                // Add points for the killer
                Points.addPoints(k, plugin.pointsForKill);

                // Finish the game
                arena.finishGame(false, k, p);

                // Scoreboards are refreshed after the stats and points change, so they show the
                // new values.
                ScoreboardManager.updateScoreboard(p);
                ScoreboardManager.updateScoreboard(k);

            } else if (FreeForAllManager.isInFFA(p) && FreeForAllManager.isInFFA(k)) {
                // Give the killer some buff
                final PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION, 80, 2);

                // Send the live message to the player
                p.sendMessage(ChatManager.getPrefix() + " §7Hearts from §6" + k.getName() + " " + getHearts(k.getHealth()));

                // Heal the player and add the buff
                k.addPotionEffect(effect);
                p.setHealth(20.0D);

                // Set their kills and deaths
                final UltimatePlayer ultimateKiller = PlayerManager.getPlayer(k);
                if (ultimateKiller != null) {
                    ultimateKiller.getStatsPlayer().incrementKills();
                }
                final UltimatePlayer ultimatePlayer = PlayerManager.getPlayer(p);
                if (ultimatePlayer != null) {
                    ultimatePlayer.getStatsPlayer().incrementDeaths();
                }

                // Add points for the killer
                Points.addPoints(k, plugin.pointsForKill);

                // Send the message to everyone in the arena
                for (final Player ingameplayer : FreeForAllManager.getArena(p).getPlayers()) {
                    // The setting is read for each recipient, and each one gets either an action
                    // bar or a chat line, never both. The killer and the victim are in the list as
                    // well.
                    if (KitPvPAPI.getSetting("actionBar").isEnabled()) {
                        ActionbarHandler.sendActionBar(ingameplayer, ChatManager.msg("killmsg").replace("%killer%", k.getName()).replace("%diedplayer%", p.getName()));
                    } else {
                        ingameplayer.sendMessage(ChatManager.msg("killmsg").replace("%killer%", k.getName()).replace("%diedplayer%", p.getName()));
                    }
                }

                // Respawn the player in the arena
                final FreeForAllArena ffa = FreeForAllManager.getArena(p);
                if (ffa != null) {
                    p.teleport(ffa.getCurrentMap().getSpawn());
                }

                // Give the player a new inventory
                PlayerManager.loadInventory(p);

                // Give the player their kit
                KitManager.giveKit(p);

                // Give the player the back to lobby item
                final Item l = new Item(Material.GLOWSTONE_DUST);
                l.setName(ChatManager.msg("backTolobby"));
                p.getInventory().setItem(8, l.getItem());

                ScoreboardManager.updateScoreboard(p);
                ScoreboardManager.updateScoreboard(k);
                p.updateInventory();
            }
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player p = event.getPlayer();

        if (PlayerManager.isPlayerLoaded(p)) {
            // Move the player to the notMove list
            if (backToLobby.contains(p) && !notMove.contains(p)) {
                // This only records movement while a back-to-lobby wait is pending. Earlier
                // movement is ignored.
                notMove.add(p);
            }

            // Check if the player is ingame and the point from him before he moved
            final Arena arena = ArenaManager.getArena(p);
            // While the arena counts down, horizontal movement is undone by teleporting back. Only
            // X and Z are compared, so jumping, falling and turning the head still pass.
            if (arena != null && arena.getState() == ArenaState.COUNTDOWN) {
                final Location to = event.getTo();
                final Location from = event.getFrom();

                // Cancel the move
                if (from.getX() != to.getX() || from.getZ() != to.getZ()) {
                    p.teleport(from);
                }
            }
        }
    }

    /**
     * This builds a row of heart symbols, with health counted in half hearts. At 20 health it
     * shows ten red hearts. Health above 20 gives more than ten symbols and no grey ones.
     */
    private String getHearts(double hearts) {
        int life = (int) Math.round(hearts);
        final StringBuilder message = new StringBuilder();
        // For even values, 14.0 shows 7 red and 3 grey hearts.
        if (life % 2 == 0) {
            for (int i = 0; i < life; i += 2) {
                message.append("§4\u2764");
            }
            for (int i = life; i < 20; i += 2) {
                message.append("§8\u2764");
            }
        } else {
            // For odd values, 13 shows 6 red hearts, one gold heart for the half, and 3 grey, ten
            // symbols in total.
            for (int i = 0; i < (life - 1); i+= 2) {
                message.append("§4\u2764");
            }
            message.append("§6\u2764");
            for (int i = life; i < 19; i+= 2) {
                message.append("§8\u2764");
            }
        }

        return message.toString();
    }
}
