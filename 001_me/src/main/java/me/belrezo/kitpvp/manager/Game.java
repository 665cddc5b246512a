/*
 * Moves players into and out of the KitPvP session and keeps join signs showing the player count.
 * join checks setup, duplicates and capacity, then saveOldStatus registers the player, teleports
 * them to the lobby, equips them and announces the join. leave undoes this: it ends any 1vs1 or
 * FFA match, clears queue, kit, player and scoreboard state, announces the leave and may send the
 * player to another BungeeCord server. Both paths end by calling updateSign, which fills the
 * four-line signLayout with live counts.
 */
package me.belrezo.kitpvp.manager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.events.KitPvPJoinEvent;
import me.belrezo.kitpvp.api.events.KitPvPLeaveEvent;
import me.belrezo.kitpvp.arena.Arena;
import me.belrezo.kitpvp.arena.ArenaManager;
import me.belrezo.kitpvp.ffa.FreeForAllArena;
import me.belrezo.kitpvp.ffa.FreeForAllManager;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.listener.QueueListener;
import me.belrezo.kitpvp.player.KitPvPLocation;
import me.belrezo.kitpvp.player.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Game {

    private static final KitPvP plugin;
    /**
     * Always holds exactly four lines after class loading, because the static block below falls
     * back to a default layout otherwise.
     */
    private static       List<String> signLayout;

    static {
        plugin = KitPvP.getInstance();
        signLayout = new ArrayList<>();
        for (String string : plugin.getConfig().getStringList("sign.layout")) {
            signLayout.add(ChatColor.translateAlternateColorCodes('&', string));
        }
        if(signLayout.size() != 4) {
            signLayout = Arrays.asList("- KitPvP -",
                    ChatColor.translateAlternateColorCodes('&', "[&aJoin&r]")," ","%players%/%maxplayers%");
        }
    }

    /**
     * A join is refused with a message when no lobby is set (admins get a setup hint) or when the
     * player is already loaded. Only otherwise does the capacity check run.
     */
    public static void join(Player p) {
        if(p == null) {throw new IllegalArgumentException("Join: player ist null");
        }
        if(LocationManager.getLobby() == null) {
            if(p.hasPermission("kitpvp.admin")) {
                p.sendMessage(ChatManager.getPrefix() + "You must first set a lobby. Type \"/kp setlobby\".");
            }else{
                p.sendMessage(ChatManager.getPrefix()+"The kitpvp plugin is not setup yet..");
            }
        }else if(PlayerManager.isPlayerLoaded(p)) {
            p.sendMessage(ChatManager.getPrefix()+ChatManager.msg("alreadyIngame"));
        }else{
            // The session counts as full only when the player count exactly equals maxPlayers; for
            // example, 20 of 20 players triggers the VIP or refusal branch.
            if(PlayerManager.getPlayers().size() == plugin.maxPlayers) {
                // A VIP takes the place of a non-VIP, who is made to leave first and then told
                // why; with no non-VIP present, the VIP is refused like anyone else.
                if(p.hasPermission("kitpvp.vip") && getKickPlayer().isPresent()) {
                    Player kicked = getKickPlayer().get();
                    leave(kicked);
                    kicked.sendMessage(ChatManager.getPrefix()+ChatManager.msg("kickWhenFull"));
                }else{
                    p.sendMessage(ChatManager.getPrefix()+ChatManager.msg("isFull"));
                    return;
                }
            }
            saveOldStatus(p);
        }
    }

    /**
     * Registers the player first, so the counts read later by updateSign and the join message
     * already include them.
     */
    private static void saveOldStatus(Player p) {
        PlayerManager.loadPlayer(p).setLocation(KitPvPLocation.LOBBY);
        p.teleport(LocationManager.getLobby());
        PlayerManager.loadInventory(p);
        PlayerManager.giveLobbyItems(p);
        updateSign();

        KitManager.setKit(p, "Hunter");

        ScoreboardManager.updateScoreboard(p);

        Bukkit.getPluginManager().callEvent(new KitPvPJoinEvent(p));

        // For example, with "%player% joined (%ingameplayers%/%maxplayers%)", a third player named
        // Sam and a maximum of 20, this becomes "Sam joined (3/20)".
        String joinMessage = ChatManager.msg("joinmsg").replace("%player%", p.getName()).replace("%ingameplayers%", String.valueOf(PlayerManager.getPlayers().size()));
        joinMessage = joinMessage.replace("%maxplayers%", String.valueOf(plugin.maxPlayers));
        for (Player ingameplayers : PlayerManager.getBukkitPlayers()) {
            ingameplayers.sendMessage(ChatManager.getPrefix()+joinMessage);
        }
    }

    /**
     * Players who are not loaded only receive "notIngame". For loaded players, the steps run in
     * order: restore the saved inventory, end any match, clear all per-player state, then notify
     * everyone.
     */
    public static void leave(Player player) {
        if(PlayerManager.isPlayerLoaded(player)) {
            PlayerManager.loadInventory(player);

            // In a running 1vs1, finishGame receives the opponent and the leaving player before
            // the player is dropped from the arena manager.
            if(ArenaManager.isIn1vs1(player)) {
                Arena a = ArenaManager.getArena(player);
                if(a != null) {
                    a.finishGame(true, a.getEnemy(player), player);
                }
                ArenaManager.removePlayer(player);
            }

            FreeForAllArena arena = FreeForAllManager.getArena(player);
            if (arena != null) {
                arena.leave(player);
            }

            QueueListener.remove(player);

            KitManager.remove(player);

            // Unloading comes before the broadcast and updateSign, and the leaving player gets a
            // separate "youLeave" message.
            PlayerManager.unloadPlayer(player);

            ScoreboardManager.removeScoreboard(player);

            for (Player ingameplayers : PlayerManager.getBukkitPlayers()) {
                ingameplayers.sendMessage(ChatManager.getPrefix() + ChatManager.msg("leavemsg").replace("%player%", player.getName()));
            }
            player.sendMessage(ChatManager.getPrefix() + ChatManager.msg("youLeave"));

            updateSign();

            player.updateInventory();
            Bukkit.getPluginManager().callEvent(new KitPvPLeaveEvent(player));

            // In BungeeCord mode the player is also sent on, or kicked, according to
            // "bungeecord.server".
            if(plugin.getConfigHandler().isBungeecord()) {
                toServer(player, plugin);
            }
        }else{
            player.sendMessage(ChatManager.getPrefix()+ChatManager.msg("notIngame"));
        }
    }

    /**
     * Picks any loaded player without kitpvp.vip; the result is empty when every player is a VIP.
     */
    private static Optional<Player> getKickPlayer() {
        return PlayerManager.getBukkitPlayers().stream().filter(player -> !player.hasPermission("kitpvp.vip")).findAny();
    }

    /**
     * The value "kick" (in any case) disconnects the player. Any other value is sent as a
     * "Connect" request with that server name over the BungeeCord plugin channel.
     */
    public static void toServer(Player p, Plugin plugin) {
        String server = plugin.getConfig().getString("bungeecord.server");
        if (server.equalsIgnoreCase("kick")) {
            p.kickPlayer(ChatManager.getPrefix()+ChatManager.msg("youLeave"));
            return;
        }

        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        try {
            out.writeUTF("Connect");
            out.writeUTF(server);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        p.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
    }

    /**
     * Rewrites each stored sign location that still holds a sign, replacing %players% and
     * %maxplayers% with the current counts.
     */
    public static void updateSign() {
        if(LocationManager.getSigns().isEmpty()) return;
        for (Location location : LocationManager.getSigns()) {
            Block block = location.getWorld().getBlockAt(location);

            // Locations whose block is no longer a sign are skipped but stay in the stored list.
            if(block == null || block.getState() == null || !(block.getState() instanceof Sign)) {
                continue;
            }

            Sign sign = (Sign) block.getState();

            for(int i = 0; i < 4; i++) {

                String string = signLayout.get(i);

                if (string.contains("%players%")) {
                    string = string.replace("%players%", String.valueOf(PlayerManager.getPlayers().size()));
                }

                if (string.contains("%maxplayers%")) {
                    string = string.replace("%maxplayers%", String.valueOf(plugin.maxPlayers));
                }

                sign.setLine(i, string);
            }

            // Changes made with setLine only show in the world once the sign state is updated.
            sign.update();
        }
    }
}
