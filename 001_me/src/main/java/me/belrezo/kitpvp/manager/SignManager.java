/*
 * Turns signs whose first line reads [kitpvp] into clickable KitPvP signs, and handles
 * right-clicks by matching the rewritten text. A join sign also stores its block position and
 * world in the plugin config under Games.Sign. updateSign later reads that entry to redraw the
 * player count, and a permitted break clears it. Only one position is kept, so a newer join sign
 * replaces the older one. The 1vs1 sign toggles the player in the shared waiting list and calls
 * ArenaManager.queue once two or more players wait.
 */
package me.belrezo.kitpvp.manager;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.kits.KitManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignManager implements Listener {

    /**
     * Read once when the class loads, so the plugin instance must already exist by then.
     */
    private static KitPvP plugin = KitPvP.getInstance();

    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        // Signs without the [kitpvp] tag are left exactly as typed.
        if (!e.getLine(0).equalsIgnoreCase("[kitpvp]"))
            return;
        if (e.getLine(1).equalsIgnoreCase("join")) {
            e.setLine(0, "- KitPvP -");
            e.setLine(1, "[§aJoin§r]");
            // Shows the current count against the limit, e.g. 3 players with maxPlayers 10 gives
            // 3/10.
            e.setLine(3, plugin.kitpvp.size() + "/" + plugin.maxPlayers);
            // The position is saved in the same event that formats the text, so only formatted
            // join signs are recorded.
            addSign((Sign) e.getBlock().getState());
        }
        if (e.getLine(1).equalsIgnoreCase("leave")) {
            e.setLine(0, " ");
            e.setLine(1, ChatColor.DARK_AQUA + "KitPvP");
            e.setLine(2, ChatColor.ITALIC + "leave");
            e.setLine(3, ChatColor.RED + "");
        }
        if (e.getLine(1).equalsIgnoreCase("kits")) {
            e.setLine(0, " ");
            e.setLine(1, ChatColor.DARK_AQUA + "KitPvP");
            e.setLine(2, ChatColor.ITALIC + "Kits");
            e.setLine(3, ChatColor.RED + "");
        }
        if (e.getLine(1).equalsIgnoreCase("1vs1")) {
            e.setLine(0, " ");
            e.setLine(1, ChatColor.DARK_AQUA + "KitPvP");
            e.setLine(2, ChatColor.ITALIC + "1vs1");
        }
        if (e.getLine(1).equalsIgnoreCase("ffa")) {
            e.setLine(0, " ");
            e.setLine(1, ChatColor.DARK_AQUA + "KitPvP");
            e.setLine(2, ChatColor.ITALIC + "FFA");
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
            return;
        if (!(e.getClickedBlock().getState() instanceof Sign))
            return;
        Sign s = (Sign) e.getClickedBlock().getState();
        if (s.getLine(0).equalsIgnoreCase("- KitPvP -")) {
            p.performCommand("kitpvp join");
        }
        else if (s.getLine(2).equalsIgnoreCase(ChatColor.ITALIC+"leave")) {
            p.performCommand("kitpvp leave");
        }
        else if (s.getLine(2).equalsIgnoreCase(ChatColor.ITALIC+"Kits")) {
            KitManager.openInventory(p);
        }
        else if (s.getLine(2).equalsIgnoreCase(ChatColor.ITALIC+"FFA")) {
            FFA.join(p);
        }
        else if (s.getLine(2).equalsIgnoreCase(ChatColor.ITALIC+"1vs1")) {
            // Players outside the kitpvp list get no response from a 1vs1 sign.
            if (plugin.kitpvp.contains(p)) {
                if (!plugin.waiting.contains(p)) {
                    // A player needs a selected kit before entering the queue.
                    if (KitManager.getKit(p) == null) {
                        p.sendMessage(Messages.getPrefix() + Messages.msg("selectkit"));
                        return;
                    }
                    p.sendMessage(Messages.getPrefix() + Messages.msg("queuejoin"));
                    plugin.waiting.add(p);
                    // Two is the smallest number of waiting players that can form a match.
                    if (plugin.waiting.size() >= 2) {
                        ArenaManager.queue();
                    }
                } else if (plugin.waiting.contains(p)){
                    plugin.waiting.remove(p);
                    p.sendMessage(Messages.getPrefix() + Messages.msg("queueleave"));
                }
            }
        }
    }

    /**
     * Overwrites the single stored position, so only the most recent join sign stays tracked.
     */
    private void addSign(Sign s) {
        int x = s.getX();
        int y = s.getY();
        int z = s.getZ();
        String world = s.getWorld().getName();
        plugin.getConfig().set("Games.Sign.X", x);
        plugin.getConfig().set("Games.Sign.Y", y);
        plugin.getConfig().set("Games.Sign.Z", z);
        plugin.getConfig().set("Games.Sign.World", world);
        plugin.saveConfig();
    }

    private void removeSign() {
        // Setting the section to null deletes X, Y, Z and World together, and updateSign then
        // returns at its first check.
        plugin.getConfig().set("Games.Sign", null);
        plugin.saveConfig();
    }

    public static void updateSign() {
        if (!plugin.getConfig().contains("Games.Sign.World"))
            return;
        int x = plugin.getConfig().getInt("Games.Sign.X");
        int y = plugin.getConfig().getInt("Games.Sign.Y");
        int z = plugin.getConfig().getInt("Games.Sign.Z");
        String w = plugin.getConfig().getString("Games.Sign.World");
        World world = Bukkit.getWorld(w);
        // the saved world may not be loaded
        if (world == null)
            return;
        // Each check re-reads the block at the stored coordinates before casting.
        if (world.getBlockAt(x, y, z) == null)
            return;
        if (world.getBlockAt(x, y, z).getState() == null)
            return;
        if (world.getBlockAt(x, y, z).getState() instanceof Sign) {
            Sign s = (Sign) world.getBlockAt(x, y, z).getState();
            // Rewrites every line, so hand edits to the tracked sign are replaced on each update.
            s.setLine(0, "- KitPvP -");
            s.setLine(1, "[§aJoin§r]");
            s.setLine(2, "");
            s.setLine(3, plugin.kitpvp.size() + "/" + plugin.maxPlayers);
            // Without update() the changed text stays in the state copy and never reaches the
            // world.
            s.update();
        }
    }

    @EventHandler
    public void onSignBreak(BlockBreakEvent e) {
        if (e.getBlock().getState() instanceof Sign) {
            Sign s = (Sign) e.getBlock().getState();
            Player p = e.getPlayer();
            if (s.getLine(0).contains("- KitPvP -")) {
                // Players without kitpvp.admin cannot break the sign, and the stored position
                // stays in place.
                if (!p.hasPermission("kitpvp.admin")) {
                    e.setCancelled(true);
                    return;
                }
                removeSign();
            }
        }
    }
}
