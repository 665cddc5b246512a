/*
 * Joins a player's saved pre-game state with their live session data: stats, owned kit ids, kits
 * gained this session, current KitPvPLocation and an optional hologram. PlayerManager creates it
 * in loadPlayer and reads kits and newKits in unloadPlayer to persist them.
 */
package me.belrezo.kitpvp.player;

import java.util.ArrayList;
import java.util.List;

import me.belrezo.kitpvp.version.hologram.HologramAbstract;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UltimatePlayer extends StoragePlayer {

    private final Player player;
    private final StatsPlayer statsPlayer;
    private final List<Integer> kits;
    /**
     * Starts empty each session; on the database path unloadPlayer inserts only the ids held here,
     * so a kit gained this session is saved to the database only if its id is added to this list.
     */
    private final List<Integer> newKits = new ArrayList<>();
    private final HologramAbstract hologram;
    private KitPvPLocation location;

    public UltimatePlayer(Player player, ItemStack[] oldItems, ItemStack[] oldArmor, GameMode oldGamemode, Location oldLocation, Integer oldLevel, List<Integer> kits, StatsPlayer statsPlayer) {
        super(oldItems, oldArmor, oldGamemode, oldLocation, oldLevel);
        this.player = player;
        this.kits = kits;
        // Every player starts in the lobby regardless of where they were before loading.
        this.location = KitPvPLocation.LOBBY;
        this.statsPlayer = statsPlayer;

        // Built last because createHologram reads statsPlayer, which must already be set; it stays
        // null when no hologram location is configured.
        hologram = PlayerManager.createHologram(this);
        if (hologram != null) {
            hologram.display(player);
        }
    }

    public Player getPlayer() {
        return player;
    }

    public List<Integer> getKits() {
        return kits;
    }

    public List<Integer> getNewKits() {
        return newKits;
    }

    public HologramAbstract getHologram() {
        return hologram;
    }

    public KitPvPLocation getLocation() {
        return location;
    }

    public void setLocation(KitPvPLocation location) {
        this.location = location;
    }

    public StatsPlayer getStatsPlayer() {
        return statsPlayer;
    }
}
