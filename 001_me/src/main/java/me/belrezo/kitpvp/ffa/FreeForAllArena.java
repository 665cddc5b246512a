/*
 * Represents one free-for-all arena bound to a single map, holding up to 20 players. join only
 * checks whether a player may enter and reports through the callback. The player is added by the
 * callback's success path in FreeForAllManager.joinArena, so membership changes happen outside
 * this class. leave reverses a join: it fires the leave event, sends the player to the lobby and
 * restores their lobby inventory. getPlayers hands out the live list, and callers change it
 * directly.
 */
package me.belrezo.kitpvp.ffa;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.events.FreeForAllLeaveEvent;
import me.belrezo.kitpvp.kits.BeastMaster;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.listener.QueueListener;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.manager.LocationManager;
import me.belrezo.kitpvp.player.KitPvPLocation;
import me.belrezo.kitpvp.player.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FreeForAllArena {

    /**
     * Live player list; getPlayers returns this same list, and joinArena adds to it.
     */
    private final List<Player> players;

    private final Map currentMap;

    private final int id;

    private final int maxPlayers;

    private boolean ready = false;

    private final KitPvP plugin = KitPvP.getInstance();

    public FreeForAllArena(int id) {
        this.id = id;
        this.players = new ArrayList<>();
        // Claims a map no other arena has taken and marks it used, so the next arena built gets a
        // different map.
        this.currentMap = MapManager.getRandomMap();
        this.maxPlayers = 20;
        if (currentMap != null) {
            this.ready = true;
            currentMap.setUsed(true);
        }
    }

    public List<Player> getPlayers() {
        return players;
    }

    public int getId() {
        return id;
    }

    public Map getCurrentMap() {
        return currentMap;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Checks run in order and only the first failure reports. For example, a lobby player with a
     * kit who is already in this arena gets fail(null), which sends no chat message.
     */
    public void join(Player p, FreeForAllCallback callback) {
        if (!PlayerManager.getPlayer(p).getLocation().equals(KitPvPLocation.LOBBY)) {
            callback.fail(ChatManager.msg("notInLobby"));
        } else if (QueueListener.isWaiting(p)) {
            callback.fail(ChatManager.msg("in1vs1quere"));
        } else if (KitManager.getKit(p) == null) {
            callback.fail(ChatManager.msg("selectkit"));
        } else if (players.contains(p)) {
            callback.fail(null);
        } else if (players.size() >= maxPlayers) {
            callback.fail(ChatManager.msg("arenaIsFull"));
        } else if (!ready || currentMap == null || (currentMap != null && currentMap.getSpawn() == null)) {
            callback.fail(ChatManager.msg("noFFAArena"));
        } else {
            callback.success();
        }
    }

    public void leave(Player p) {
        if (players.contains(p)) {
            // The event fires before any state changes, so listeners still see the player in the
            // arena and its list.
            Bukkit.getPluginManager().callEvent(new FreeForAllLeaveEvent(p, this));
            p.teleport(LocationManager.getLobby());
            // Removes any mobs this player summoned with the BeastMaster kit before they return to
            // the lobby.
            BeastMaster.clearMonsterByPlayer(p);
            players.remove(p);
            PlayerManager.getPlayer(p).setLocation(KitPvPLocation.LOBBY);
            PlayerManager.loadInventory(p);
            PlayerManager.giveLobbyItems(p);
        }
    }

    public void sendMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
    }

}
