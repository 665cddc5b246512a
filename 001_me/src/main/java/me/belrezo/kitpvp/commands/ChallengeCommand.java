/*
 * Handles the challenge command, whose name is challenge or which is run with the label c, and
 * lets a player open a challenge menu against another online player. Checks run in a fixed order,
 * and the first one that fails decides the single prefixed message that is sent: the sender must
 * be in the lobby, the target must be online and in the lobby, and the sender must have a kit.
 * Only a request that passes every check reaches ArenaManager.openChallengeMenu.
 */
package me.belrezo.kitpvp.commands;

import java.util.Objects;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.player.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChallengeCommand implements CommandExecutor {
    private final KitPvP plugin = KitPvP.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders are ignored; returning true stops Bukkit from printing the usage
        // text.
        if (!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("challenge") || label.equalsIgnoreCase("c")) {
            // This path does not return, but none of the branches below match when there are zero
            // arguments.
            if (args.length == 0) {
                player.sendMessage("§c/challenge (player)");
            }
            if (args.length == 1) {
                Player c = Bukkit.getServer().getPlayer(args[0]);
                // Example: if the sender is outside the lobby and the target is offline, only the
                // notIngame message is sent, because the sender's lobby check runs first.
                if (!PlayerManager.isPlayerInLobby(player)) {
                    player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("notIngame"));
                } else if (c == null) {
                    player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("isnotonline").replace("%player%", args[0]));
                } else if (!PlayerManager.isPlayerInLobby(c)) {
                    player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("enemyNotIngame").replace("%player%", c.getName()));
                } else if (KitManager.getKit(player) == null) {
                    player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("selectkit"));
                } else {
                    if (!Objects.equals(c.getName(), player.getName())) {
                        // The challenged player is passed first and the challenger second.
                        ArenaManager.openChallengeMenu(c, player);
                    } else if (player.equals(c)) {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("notcyourselfe"));
                    } else {
                        player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("unkownCommand"));
                    }
                }
            } else if (args.length >= 2) {
                player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("unkownCommand"));
            }
        }
        return true;
    }
}
