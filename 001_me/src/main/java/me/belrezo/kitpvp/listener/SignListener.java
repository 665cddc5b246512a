/*
 * Turns signs whose first line is "[kitpvp]" and second line "join" into join signs built from a
 * four-line template, records their locations, and sends players who right-click them into the
 * game. Break protection and clicks both recognise a join sign only by comparing its first line
 * with the template's first line. Only holders of kitpvp.admin can break such a sign, and doing so
 * also removes its stored location.
 */
package me.belrezo.kitpvp.listener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.belrezo.kitpvp.manager.Game;
import me.belrezo.kitpvp.manager.LocationManager;
import me.belrezo.kitpvp.player.PlayerManager;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener extends KitPvPListener {

    /**
     * Colour-translated template in which entry i becomes line i of a created sign.
     */
    private List<String> sign = new ArrayList<String>();

    public SignListener(List<String> sign) {
        for(String string : sign) {
            this.sign.add(ChatColor.translateAlternateColorCodes('&', string));
        }
        if(sign.size() != 4) {
            // Any list that doesn't have exactly 4 lines is replaced by this fixed-size default,
            // which the line loop in onSignChange relies on.
            this.sign = Arrays.asList("- KitPvP -", ChatColor.translateAlternateColorCodes('&', "[&aJoin&r]"), " ", "%players%/%maxplayers%");
        }
    }


    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        if(!e.getLine(0).equalsIgnoreCase("[kitpvp]")) {
            return;
        }
        if(e.getLine(1).equalsIgnoreCase("join")) {
            for (int i = 0; i < 4; i++) {
                String string = this.sign.get(i);
                // Placeholders are filled once, when the sign is written; for example 5 loaded
                // players and a maxPlayers of 10 turn "%players%/%maxplayers%" into "5/10".
                if(string.contains("%players%")) {
                    string = string.replace("%players%", String.valueOf(PlayerManager.getPlayers().size()));
                }
                if(string.contains("%maxplayers%")) {
                    string = string.replace("%maxplayers%", String.valueOf(plugin.maxPlayers));
                }

                e.setLine(i, string);
            }
            LocationManager.addSign(e.getBlock().getLocation());
        }
    }


    /**
     * Cancelled breaks are skipped, so a break another handler already blocked never removes the
     * stored location.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onSignBreak(BlockBreakEvent e) {
        if (e.getBlock().getState() instanceof Sign) {
            final Sign s = (Sign) e.getBlock().getState();
            final Player p = e.getPlayer();
            // Any sign whose first line matches is protected, even one never recorded by
            // onSignChange.
            if (s.getLine(0).equalsIgnoreCase(this.sign.get(0))) {
                if (p.hasPermission("kitpvp.admin")) {
                    LocationManager.removeSign(e.getBlock().getLocation());
                } else {
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock() != null) {
            if (e.getClickedBlock().getState() instanceof Sign) {
                final Sign s = (Sign) e.getClickedBlock().getState();
                // Joining needs only the first-line match, not a recorded location.
                if (s.getLine(0).equalsIgnoreCase(this.sign.get(0))) {
                    Game.join(p);
                }
            }
        }
    }
}
