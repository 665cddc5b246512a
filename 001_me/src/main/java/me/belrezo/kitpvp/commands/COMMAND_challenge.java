/*
 * Handles the challenge command, or its c alias, for player senders and ignores any other sender.
 * With exactly one argument it looks up that online player and runs a chain of checks, each
 * failure sending a prefixed message. When every check passes it opens the challenge menu, passing
 * the target first and the sender second.
 */
package me.belrezo.kitpvp.commands;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_challenge implements CommandExecutor {

	/**
	 * Static, so the plugin instance is fetched once when the class loads; its lobby collection is
	 * searched by player name.
	 */
	private static KitPvP plugin = KitPvP.getInstance();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return true;
        }
        Player p = (Player) sender;
        if(cmd.getName().equalsIgnoreCase("challenge") || label.equalsIgnoreCase("c")) {
      		// With no arguments only the usage line is sent; two or more arguments get the
      		// unknown-command reply.
      		if(args.length == 0) {
            		p.sendMessage("§c/c [player]");
            }
        	if(args.length == 1) {
        		Player c = Bukkit.getServer().getPlayer(args[0]);
        			// The checks run in order: sender in lobby, target online, target in lobby,
        			// sender has a kit. Only the first failing check sends a message.
        			if(!plugin.lobby.contains(p.getName())) {
    					p.sendMessage(Messages.getPrefix() +Messages.msg("notIngame"));
    				} else if(c == null) {
    					p.sendMessage(Messages.getPrefix() + Messages.isnotOnline(args[0]));
    				} else if(!plugin.lobby.contains(c.getName())) {
    					p.sendMessage(Messages.getPrefix() +Messages.enimyNotIngame(c));
    				} else if(KitManager.getKit(p) == null) {
    					p.sendMessage(Messages.getPrefix() + Messages.msg("selectkit"));
    				} else if(c.getName() != p.getName()) {
    					ArenaManager.openChallengeMenu(c, p);
    				} else if(p.equals(c)) {
    					p.sendMessage(Messages.getPrefix() + Messages.msg("notcyourselfe"));
    				} else {
    					p.sendMessage(Messages.getPrefix() + Messages.msg("unkownCommand"));
    				}
        	} else if(args.length >= 2) {
    			p.sendMessage(Messages.getPrefix() +Messages.msg("unkownCommand"));
    		}
        }
		return true;
	}
	
}
