/*
 * Dispatches the kitpvp command (label kp) first by argument count and then by the first argument,
 * compared without regard to case. Join, leave, stats, points and help are open to every player.
 * Reload, setup, lobby and hologram placement, queue entities, FFA maps and 1vs1 arenas need the
 * kitpvp.admin permission. The pos1 and pos2 maps belong to this executor instance. They keep each
 * admin's first and second arena positions between calls: "1vs1 setspawn 1" and "1vs1 setspawn 2"
 * fill them, and "1vs1 savearena" later reads them. Messages come from ChatManager and use its
 * prefix and placeholder replacement.
 */
package me.belrezo.kitpvp.commands;

import io.sentry.Sentry;

import java.util.HashMap;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.ffa.MapManager;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.manager.EntityManager;
import me.belrezo.kitpvp.manager.Game;
import me.belrezo.kitpvp.manager.LocationManager;
import me.belrezo.kitpvp.manager.Setup;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.player.UltimatePlayer;
import me.belrezo.kitpvp.utils.Points;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitPvPCommand implements CommandExecutor {

    private final KitPvP plugin = KitPvP.getInstance();

    /**
     * Holds the location recorded by "1vs1 setspawn 1" for each player. A later call overwrites
     * the earlier entry.
     */
    private final HashMap<Player, Location> pos1 = new HashMap<>();
    /**
     * Holds the location recorded by "1vs1 setspawn 2" for each player, and "1vs1 savearena" reads
     * it together with pos1.
     */
    private final HashMap<Player, Location> pos2 = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Unlike the other exits, this one returns false, so Bukkit sends the command's usage
        // message to a console sender or when an argument is null.
        if (!(sender instanceof Player) || cmd == null || label == null | args == null) return false;
        Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("kitpvp") || label.equalsIgnoreCase("kp")) {
            // With no arguments, an info banner is shown, and the version is read from the plugin
            // description.
            if (args.length == 0) {
                player.sendMessage("");
                player.sendMessage("§7*********§8[§eKitPvP§8]§7*********");
                player.sendMessage("§aAuthor: §eExampleAuthor");
                player.sendMessage("§aVersion: §e" + plugin.getDescription().getVersion());
                player.sendMessage("§aHelp: §e/kitpvp help");
                player.sendMessage("§7**************************");
                player.sendMessage("");
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("join")) {
                    Game.join(player);
                }else if (args[0].equalsIgnoreCase("leave")) {
                    Game.leave(player);
                }else if (args[0].equalsIgnoreCase("stats")) {
                    // If no player record is found, a generic error is sent instead of
                    // dereferencing null.
                    UltimatePlayer ultimatePlayer = PlayerManager.getPlayer(player);
                    if(ultimatePlayer == null){
                        player.sendMessage(ChatManager.getPrefix() + "§cAn internal error occurred while attempting to perform this command.");
                    }else{
                        player.sendMessage("");
                        player.sendMessage("§eKills: §7" + ultimatePlayer.getStatsPlayer().getKills());
                        player.sendMessage("§eDeaths: §7" + ultimatePlayer.getStatsPlayer().getDeaths());
                        player.sendMessage("§eKDR: §7" + ultimatePlayer.getStatsPlayer().getKdr());
                        player.sendMessage("§eWins: §7" + ultimatePlayer.getStatsPlayer().getWins());
                        player.sendMessage("");
                    }
                }else if (args[0].equalsIgnoreCase("reload")) {
                    if (player.hasPermission("kitpvp.admin")) {
                        // The config must be reloaded from disk before initSettings runs, or the
                        // settings would be rebuilt from the old values still in memory.
                        plugin.reloadConfig();
                        plugin.initSettings();
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("reload"));
                    } else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                    }
                } else if (args[0].equalsIgnoreCase("setlobby")) {
                    if (player.hasPermission("kitpvp.admin")) {
                        LocationManager.setLobby(player.getLocation());
                        player.sendMessage(ChatManager.getPrefix() + "§aYou set the KitPvP Lobby.");
                    } else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                    }
                } else if (args[0].equalsIgnoreCase("setholo")) {
                    if (player.hasPermission("kitpvp.admin")) {
                        LocationManager.setHologram(player.getLocation());
                        player.sendMessage(ChatManager.getPrefix() + "§aYou set the Hologram.");
                    } else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                    }
                }else if (args[0].equalsIgnoreCase("help")) {
                    player.sendMessage("§7*********§8[§eKitPvP§8]§7*********");
                    player.sendMessage("§a/kitpvp join");
                    player.sendMessage("§a/kitpvp leave");
                    player.sendMessage("§a/kitpvp stats");
                    player.sendMessage("§a/challenge (player)");
                    // Admin commands are listed only to players who could run them, so other
                    // players see just the four player commands.
                    if (player.hasPermission("kitpvp.admin")) {
                        player.sendMessage("§c/kitpvp reload");
                        player.sendMessage("§c/kitpvp setup");
                        player.sendMessage("§c/kitpvp setlobby");
                        player.sendMessage("§c/kitpvp setholo");
                        player.sendMessage("§c/kitpvp setEntity (type) [Types: ONEVSONE, FFA]");
                        player.sendMessage("§c/kitpvp removeEntity (type) [Types: ONEVSONE, FFA]");
                        player.sendMessage("§c/kitpvp ffa createmap (mapName) (builder)");
                        player.sendMessage("§c/kitpvp ffa setspawn (mapName)");
                        player.sendMessage("§c/kitpvp 1vs1 createarena");
                        player.sendMessage("§c/kitpvp 1vs1 setspawn (spawnId)");
                        player.sendMessage("§c/kitpvp 1vs1 savearena (arenaId)");
                        player.sendMessage("§c/kitpvp 1vs1 removearena (arenaId)");
                    }
                    player.sendMessage("§7**************************");
                }else if(args[0].equalsIgnoreCase("points")) {
                    // The %amount% placeholder is replaced with the player's current point total
                    // as text.
                    player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("checkPoints").replace("%amount%", String.valueOf(Points.getPoints(player))));
                }else if (args[0].equalsIgnoreCase("setup")) {
                    if(player.hasPermission("kitpvp.admin")) {
                        Setup.openSetup(player);
                    }else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                    }
                } else {
                    player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("unkownCommand"));
                }
            } else if (args.length == 2) {
                if(args[0].equalsIgnoreCase("1vs1")) {
                    if (args[1].equalsIgnoreCase("createarena")) {
                        if (player.hasPermission("kitpvp.admin")) {
                            ArenaManager.createArena(player);
                        } else {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                        }
                    }
                }else if(args[0].equalsIgnoreCase("setmapspawn")) {
                    if (player.hasPermission("kitpvp.admin")) {
                        if (MapManager.setSpawn(args[1], player.getLocation())) {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("setFFAspawn").replace("%name%", args[1]));
                        } else {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("dontExist"));
                        }
                    } else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                    }
                } else if (args[0].equalsIgnoreCase("setEntity")) {
                    if (player.hasPermission("kitpvp.admin")) {
                        // The second argument is resolved through QueueType.getType, and the queue
                        // entity is placed at the admin's current location.
                        EntityManager.spawnQueue(EntityManager.QueueType.getType(args[1]), player.getLocation());
                    } else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                    }
                } else if (args[0].equalsIgnoreCase("removeEntity")) {
                    if (player.hasPermission("kitpvp.admin")) {
                        // Only the admin's current world is passed, so only that world is searched
                        // for the entity.
                        EntityManager.removeQueue(player.getWorld(), EntityManager.QueueType.getType(args[1]));
                    } else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                    }
                }
            } else if (args.length == 3) {
                if (args[0].equalsIgnoreCase("1vs1")) {
                    if (args[1].equalsIgnoreCase("savearena")) {
                        if (player.hasPermission("kitpvp.admin")) {
                            // A null arenaId marks a failed parse. For example, "1vs1 savearena
                            // abc" sends notAValidNumber, reports the exception to Sentry, and
                            // then also sends arenanotexist with %id% replaced by "abc".
                            Integer arenaId = null;
                            try {
                                arenaId = Integer.valueOf(args[2]);
                            } catch (NumberFormatException exception) {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("notAValidNumber"));
                                Sentry.captureException(exception);
                            }
                            if (arenaId != null) {
                                // A position that was never set with "1vs1 setspawn" is passed as
                                // null, because HashMap.get returns null for a missing key.
                                ArenaManager.saveArena(player, arenaId, pos1.get(player), pos2.get(player));
                            } else {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("arenanotexist").replace("%id%", args[2]));
                            }
                        } else {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                        }
                    } else if (args[1].equalsIgnoreCase("removearena")) {
                        if (player.hasPermission("kitpvp.admin")) {
                            // A failed parse here sends only a literal message and nothing is
                            // reported to Sentry. A valid id is echoed after parsing, so "07"
                            // removes arena 7 and the confirmation shows "7".
                            Integer arenaId = null;
                            try {
                                arenaId = Integer.valueOf(args[2]);
                            } catch (NumberFormatException exception) {
                                player.sendMessage(ChatManager.getPrefix() + "§cPlease use an id!");
                            }
                            if (arenaId != null) {
                                ArenaManager.removeArena(arenaId);
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("removedarena").replace("%id%", String.valueOf(arenaId)));
                            }
                        } else {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                        }
                    } else if (args[1].equalsIgnoreCase("setspawn")) {
                        if (player.hasPermission("kitpvp.admin")) {
                            // A primitive int is used, so a parse failure must return early. Only
                            // 1 and 2 are stored; for example, "1vs1 setspawn 3" sends
                            // setspawnerror and leaves both maps unchanged.
                            int position;
                            try {
                                position = Integer.parseInt(args[2]);
                            } catch (final NumberFormatException exception) {
                                exception.printStackTrace();
                                Sentry.captureException(exception);
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("notAValidNumber"));
                                return true;
                            }
                            if (position == 1) {
                                pos1.put(player, player.getLocation());
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("setfirstposition"));
                            } else if (position == 2) {
                                pos2.put(player, player.getLocation());
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("setsecondposition"));
                            } else {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("setspawnerror"));
                            }
                        } else {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                        }
                    }
                } else if (args[0].equalsIgnoreCase("ffa")){
                    if(args[1].equalsIgnoreCase("setspawn")) {
                        if (player.hasPermission("kitpvp.admin")) {
                            // The third argument is the map name, and a false result from
                            // MapManager.setSpawn is reported as dontExist.
                            if (MapManager.setSpawn(args[2], player.getLocation())) {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("setFFAspawn").replace("%name%", args[2]));
                            } else {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("dontExist") );
                            }
                        } else {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                        }
                    } else if(args[1].equalsIgnoreCase("deleteMap")) {
                        if (player.hasPermission("kitpvp.admin")) {
                            // The map name also fills the %name% placeholder in the deleteMap
                            // confirmation.
                            if(MapManager.deleteMap(args[2])) {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("deleteMap").replace("%name%", args[2]));
                            }else {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("dontExist") );
                            }
                        }else {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                        }
                    }
                }
            } else if (args.length == 4) {
                if (args[0].equalsIgnoreCase("ffa")) {
                    if (args[1].equalsIgnoreCase("createmap")) {
                        if (player.hasPermission("kitpvp.admin")) {
                            // The arguments are passed as the map name and then the builder, and a
                            // false result is reported as mapalreadyexist.
                            if(MapManager.createMap(args[2],args[3])){
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("createFFAmap"));
                            }else {
                                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg( "mapalreadyexist"));
                            }
                        } else {
                            player.sendMessage(ChatManager.getPrefix() + ChatManager.noPermissions());
                        }
                    }
                }
            } else {
                // Only five or more arguments reach this branch. Unmatched forms with three or
                // four arguments send nothing.
                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("unkownCommand"));
            }
        }
        // Every path after the initial checks returns true, so Bukkit never shows the usage text
        // for a player.
        return true;
    }
}
