/*
 * Dispatches the kitpvp command, or its kp label, by argument count. No arguments shows plugin
 * info, and one argument picks a player or admin subcommand. Two arguments pick an arena
 * subcommand by numeric id, and three or more get the unknown-command reply. Admin branches check
 * kitpvp.admin first and otherwise send the no-permission message. Most work is handed to Game,
 * ArenaManager, EntityManager, FFA, Setup and the stats classes; the lobby and hologram
 * subcommands write locations into the plugin config and save it at once.
 */
package me.belrezo.kitpvp.commands;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.manager.EntityManager;
import me.belrezo.kitpvp.manager.FFA;
import me.belrezo.kitpvp.manager.Game;
import me.belrezo.kitpvp.manager.Messages;
import me.belrezo.kitpvp.manager.Setup;
import me.belrezo.kitpvp.manager.StatsManager;
import me.belrezo.kitpvp.utils.Points;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_kitpvp implements CommandExecutor {
	
	/**
	 * Per-instance plugin reference, used for config access, reloading settings and reading the
	 * version.
	 */
	private KitPvP plugin = KitPvP.getInstance();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false lets Bukkit send the command's usage text to a non-player sender.
		if (!(sender instanceof Player) || sender == null || cmd == null || label == null | args == null) {
			return false;
		}
		
		Player p = (Player) sender;
		
		// Returning true here means no usage text is sent when neither the name nor the label
		// matches.
		if (!cmd.getName().equalsIgnoreCase("kitpvp") && !label.equalsIgnoreCase("kp")) {
			return true;
		}
		
		if (args.length == 0) {
			sendInfo(p);
			return true;
		}

		// Subcommand names are compared case-insensitively, so "SpawnQueue" and "spawnqueue" both
		// match.
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("join")) {
				Game.join(p);
			} else if (args[0].equalsIgnoreCase("leave")) {
				Game.leave(p);
			} else if (args[0].equalsIgnoreCase("reload")) {
				if (p.hasPermission("kitpvp.admin")) {
					// The config file is reloaded before initSettings so that the settings are
					// rebuilt from the fresh file values.
					this.plugin.reloadConfig();
					this.plugin.initSettings();
					p.sendMessage(Messages.getPrefix() + Messages.msg("reload"));
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("setlobby")) {
				if (p.hasPermission("kitpvp.admin")) {
					setLobby(p);
					p.sendMessage(Messages.getPrefix() + "§aYou set the KitPvP Lobby");
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("setholo")) {
				if (p.hasPermission("kitpvp.admin")) {
					// The hologram position is stored as one string produced by locToString under
					// Games.Holo, unlike the lobby, which uses separate keys.
					this.plugin.getConfig().set("Games.Holo", plugin.locToString(p.getLocation()));
					this.plugin.saveConfig();
					p.sendMessage(Messages.getPrefix() + "§aYou set the Hologramm");
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("spawnQueue")) {
				if (p.hasPermission("kitpvp.admin")) {
					// The queue type is fixed to ONEVSONE and the queue spawns at the sender's
					// position; removeQueue below clears it only in the sender's current world and
					// sends no confirmation.
					EntityManager.spawnQuere(EntityManager.QueueType.ONEVSONE, p.getLocation());
					p.sendMessage(Messages.getPrefix() + "§aYou spawn a queue");
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("removeQueue")) {
				if (p.hasPermission("kitpvp.admin")) {
					EntityManager.removeQuere(p.getWorld(), EntityManager.QueueType.ONEVSONE);
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("help")) {
				sendHelp(p);
			} else if (args[0].equalsIgnoreCase("ffasetspawn")) {
				if (p.hasPermission("kitpvp.admin")) {
					FFA.setSpawn(p.getLocation());
					p.sendMessage(Messages.getPrefix() + "§aSuccesfully set the FFA spawnpoint");
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("points")) {
				p.sendMessage(Messages.getPrefix() + Messages.checkPoints(p));
			} else if (args[0].equalsIgnoreCase("setup")) {
				if (p.hasPermission("kitpvp.admin")) {
					Setup.open(p);
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("check")) {
				if (p.hasPermission("kitpvp.admin")) {
					ArenaManager.checkArenas(p);
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("stats")) {
				// The stats come from StatsManager and Points. The points line is shown only when
				// Points.check() returns true, though getPoints is called either way.
				int kills = StatsManager.getKills(p);
				int deaths = StatsManager.getDeaths(p);
				int points = Points.getPoints(p);
				double KDR = StatsManager.getKDR(p);
				p.sendMessage("§7*********§8[§eKitPvP§8]§7*********");
				p.sendMessage("");
				p.sendMessage("§eKills: §7" + kills);
				p.sendMessage("§eDeath: §7" + deaths);
				p.sendMessage("§eKDR: §7" + KDR);
				if (Points.check()) {
					p.sendMessage("§ePoints: §7" + points);
				}
				p.sendMessage("");
				p.sendMessage("§7**************************");
			} else if (args[0].equalsIgnoreCase("1vs1savearena")) {
				if (p.hasPermission("kitpvp.admin")) {
					ArenaManager.createArena(p);
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("1vs1addspawn")) {
				if (p.hasPermission("kitpvp.admin")) {
					ArenaManager.setSpawn(p);
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else {
				p.sendMessage(Messages.getPrefix() + Messages.msg("unkownCommand"));
			}
		}

		// These blocks are separate ifs, but the length tests exclude each other, so only one of
		// them runs per command.
		if (args.length == 2) {
			if (args[0].equalsIgnoreCase("testspawn")) {
				if (p.hasPermission("kitpvp.admin")) {
					// Integer.valueOf parses the id, so a non-numeric value such as "abc" throws
					// NumberFormatException out of onCommand.
					Integer arenaID = Integer.valueOf(args[1]);
					Arena a = ArenaManager.getArena(arenaID);
					// The sender is passed as both players, so one person can try the arena's
					// spawns.
					a.start(p, p);
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("removeArena")) {
				if (p.hasPermission("kitpvp.admin")) {
					Integer arenaID = Integer.valueOf(args[1]);
					ArenaManager.removeArena(arenaID);
					p.sendMessage(Messages.getPrefix() + "§aSuccessfully removed Arena.");
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else if (args[0].equalsIgnoreCase("endArena")) {
				if (p.hasPermission("kitpvp.admin")) {
					Integer arenaID = Integer.valueOf(args[1]);
					Arena a = ArenaManager.getArena(arenaID);
					// The arena is ended with the sender given for both player arguments.
					a.finishGame(p, p);
				} else {
					p.sendMessage(Messages.getPrefix() + Messages.noPermissions());
				}
			} else {
				p.sendMessage(Messages.getPrefix() + Messages.msg("unkownCommand"));
			}
		}

		if (args.length >= 3) {
			p.sendMessage(Messages.getPrefix() + Messages.msg("unkownCommand"));
		}

		return true;
	}

	/**
	 * Sends a framed info block with the version read from the plugin description; a null player
	 * is rejected up front.
	 */
	private void sendInfo(Player p) {
		if (p == null) {
			throw new IllegalArgumentException("sendInfo (player) is null");
		}
		p.sendMessage("");
		p.sendMessage("§7*********§8[§eKitPvP§8]§7*********");
		p.sendMessage("§aAuthor: §eBlockwright");
		p.sendMessage("§aVersion: §e" + plugin.getDescription().getVersion());
		p.sendMessage("§aHelp: §e/kitpvp help");
		p.sendMessage("§7**************************");
		p.sendMessage("");
	}

	/**
	 * Everyone sees the player commands; the red admin lines are added only for kitpvp.admin
	 * holders.
	 */
	private void sendHelp(Player p) {
		if (p == null) {
			throw new IllegalArgumentException("sendHelp (player) is null");
		}
		p.sendMessage("§7*********§8[§eKitPvP§8]§7*********");
		p.sendMessage("§a/kitpvp join");
		p.sendMessage("§a/kitpvp leave");
		p.sendMessage("§a/kitpvp stats");
		p.sendMessage("§a/challenge (player)");
		if (p.hasPermission("kitpvp.admin")) {
			p.sendMessage("§c/kitpvp reload");
			p.sendMessage("§c/kitpvp check");
			p.sendMessage("§c/kitpvp setup");
			p.sendMessage("§c/kitpvp setlobby");
			p.sendMessage("§c/kitpvp setholo");
			p.sendMessage("§c/kitpvp ffasetspawn");
			p.sendMessage("§c/kitpvp 1vs1addspawn");
			p.sendMessage("§c/kitpvp 1vs1savearena");
			p.sendMessage("§c/kitpvp removearena (id)");
			p.sendMessage("§c/kitpvp spawnQueue");
			p.sendMessage("§c/kitpvp removeQueue");
		}
		p.sendMessage("§7**************************");
	}

	/**
	 * Saves the sender's position under Games.Lobby as separate X, Y, Z, Yaw, Pitch and Worldname
	 * keys, then writes the file. Yaw and pitch are widened from float to double, so a yaw of
	 * 90.0f is stored as 90.0.
	 */
	private void setLobby(Player p) {
		Location loc = p.getLocation();
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		double yaw = loc.getYaw();
		double pitch = loc.getPitch();
		String worldname = loc.getWorld().getName();
		this.plugin.getConfig().set("Games.Lobby.X", x);
		this.plugin.getConfig().set("Games.Lobby.Y", y);
		this.plugin.getConfig().set("Games.Lobby.Z", z);
		this.plugin.getConfig().set("Games.Lobby.Yaw", yaw);
		this.plugin.getConfig().set("Games.Lobby.Pitch", pitch);
		this.plugin.getConfig().set("Games.Lobby.Worldname", worldname);
		this.plugin.saveConfig();
	}
}
