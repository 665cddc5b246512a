/*
 * Keeps a static map from player UUID to UltimatePlayer for each loaded player, snapshotting
 * inventory, armor, game mode, location and level on load and putting them back on unload. Stats
 * and kit ids come from the database handler when MySQL is active, and otherwise from
 * playerdata.yml, which is read once when the class initialises and rewritten on each unload.
 * loadPlayer must run before getPlayer, isPlayerInLobby or unloadPlayer return anything useful,
 * and unloadPlayer writes the data back before dropping the entry. The other helpers reset a
 * player's state, place lobby items symmetrically in the hotbar and build the stats hologram.
 */
package me.belrezo.kitpvp.player;

import io.sentry.Sentry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.KitItem;
import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.manager.LocationManager;
import me.belrezo.kitpvp.version.hologram.HologramAbstract;
import me.belrezo.kitpvp.version.hologram.HologramHandler;
import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class PlayerManager {

    /**
     * One entry per loaded player, keyed by UUID; an entry exists from loadPlayer until
     * unloadPlayer removes it.
     */
    private static final Map<UUID, UltimatePlayer> players = new HashMap<>();
    /**
     * Read during class initialisation, so the plugin instance must already exist when
     * PlayerManager is first used.
     */
    private static final KitPvP plugin = KitPvP.getInstance();

    /**
     * Flat-file store used only when MySQL is off; it is loaded into cfg once, so changes made to
     * the file on disk while running are not seen.
     */
    private static final File file = new File(plugin.getDataFolder() + "//playerdata.yml");
    private static final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    /**
     * Reads stats and kits, then snapshots the player's current state into a new UltimatePlayer,
     * replacing any entry already held for that UUID.
     */
    public static UltimatePlayer loadPlayer(Player player) {
        StatsPlayer statsPlayer;
        List<Integer> kits;

        if (plugin.isMysqlActivated()) {
            statsPlayer = plugin.getDatabaseHandler().getDatabasePlayer(player.getUniqueId());
            // A player missing from the database gets a row inserted and starts with zero kills,
            // deaths and wins.
            if (statsPlayer == null) {
                plugin.getDatabaseHandler().insertPlayer(player.getUniqueId(), player.getName());
                statsPlayer = new StatsPlayer(player.getName(), 0, 0, 0);
            }
            kits = plugin.getDatabaseHandler().getKits(player.getUniqueId());
        } else {
            // Missing keys give an empty kit list and zero for each stat, so a first-time player
            // needs no insert step here.
            kits = cfg.getIntegerList("kits." + player.getUniqueId());
            statsPlayer = new StatsPlayer(
                    player.getName(),
                    cfg.getInt("stats." + player.getUniqueId() + ".kills", 0),
                    cfg.getInt("stats." + player.getUniqueId() + ".deaths", 0),
                    cfg.getInt("stats." + player.getUniqueId() + ".wins", 0)
            );
        }
        // The snapshot is taken from the player as they are now; if loadInventory ran first, the
        // saved inventory and level would already be cleared. Building UltimatePlayer also creates
        // and shows the hologram.
        players.put(player.getUniqueId(), new UltimatePlayer(
                player,
                player.getInventory().getContents(),
                player.getInventory().getArmorContents(),
                player.getGameMode(),
                player.getLocation(),
                player.getLevel(),
                kits,
                statsPlayer
        ));
        return players.get(player.getUniqueId());
    }

    /**
     * Restores the snapshot, persists stats and kits, then removes the entry; a player that was
     * never loaded is left untouched.
     */
    public static void unloadPlayer(Player player) {
        UltimatePlayer ultimatePlayer = players.get(player.getUniqueId());

        if (ultimatePlayer != null) {
            player.getInventory().setContents(ultimatePlayer.getOldItems());
            player.getInventory().setArmorContents(ultimatePlayer.getOldArmor());
            player.setGameMode(ultimatePlayer.getOldGamemode());
            player.teleport(ultimatePlayer.getOldLocation());
            player.setLevel(ultimatePlayer.getOldLevel());

            if (ultimatePlayer.getHologram() != null) {
                ultimatePlayer.getHologram().destroy();
            }

            // The database path adds only the kits gained this session (newKits), while the file
            // path overwrites the whole kit list.
            if (plugin.isMysqlActivated()) {
                plugin.getDatabaseHandler().updatePlayer(ultimatePlayer);
                for (Integer i : ultimatePlayer.getNewKits()) {
                    plugin.getDatabaseHandler().addKit(player.getUniqueId(), i);
                }
            } else {
                cfg.set("kits." + player.getUniqueId(), ultimatePlayer.getKits());
                cfg.set("stats." + player.getUniqueId() + ".kills", ultimatePlayer.getStatsPlayer().getKills());
                cfg.set("stats." + player.getUniqueId() + ".deaths", ultimatePlayer.getStatsPlayer().getDeaths());
                cfg.set("stats." + player.getUniqueId() + ".wins", ultimatePlayer.getStatsPlayer().getWins());
                // A failed save is printed and sent to Sentry but not rethrown, so the player is
                // still removed from the map and the unsaved values are lost.
                try {
                    cfg.save(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    Sentry.captureException(e);
                }
            }
            players.remove(player.getUniqueId());
        }
    }

    public static boolean isPlayerLoaded(Player player) {
        return players.containsKey(player.getUniqueId());
    }

    /**
     * Returns false for an unloaded player instead of throwing.
     */
    public static boolean isPlayerInLobby(Player player) {
        UltimatePlayer ultimatePlayer = getPlayer(player);
        if (ultimatePlayer == null) return false;
        return ultimatePlayer.getLocation().equals(KitPvPLocation.LOBBY);
    }

    public static UltimatePlayer getPlayer(Player player) {
        return players.get(player.getUniqueId());
    }

    /**
     * Puts the player into a clean survival state: empty inventory and armor, no fire, zero level
     * and experience, full food and health, no flight, no vehicle and no potion effects.
     */
    public static void loadInventory(Player player) {
        player.getInventory().clear();
        player.getInventory().setHelmet(null);
        player.getInventory().setChestplate(null);
        player.getInventory().setLeggings(null);
        player.getInventory().setBoots(null);
        player.setFireTicks(0);
        player.setLevel(0);
        player.setExp(0f);
        player.setGameMode(GameMode.SURVIVAL);
        player.setFoodLevel(20);
        player.updateInventory();
        player.setHealthScale(20);
        player.setHealth(20);
        player.setSneaking(false);
        player.setSprinting(false);
        player.setFlying(false);
        player.setAllowFlight(false);
        if (player.isInsideVehicle()) {
            player.leaveVehicle();
        }

        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }

        // Makes the player visible to everyone online, undoing any earlier hide.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            onlinePlayer.showPlayer(player);
        }
    }

    /**
     * The exit slime ball is always appended last, so at most eight API items fit; nine or more
     * make getPosition throw. Example: three API items plus exit gives four items placed in slots
     * 0, 3, 5 and 8.
     */
    public static void giveLobbyItems(Player player) {
        List<KitItem> items = new ArrayList<>(KitPvPAPI.getItems());
        items.add(new KitItem(ChatManager.msg("exit"), MaterialUtil.SLIME_BALL.getMaterial(), null));
        int[] position = getPosition(items.size());

        for (int i = 0; i < items.size(); i++) {
            player.getInventory().setItem(Objects.requireNonNull(position)[i], items.get(i).getItem());
        }
    }

    /**
     * Returns the map's live values view, so its contents change as players load and unload.
     */
    public static Collection<UltimatePlayer> getPlayers() {
        return players.values();
    }

    /**
     * Builds a new list on each call.
     */
    public static List<Player> getBukkitPlayers() {
        return players.values().stream().map(UltimatePlayer::getPlayer).collect(Collectors.toList());
    }

    /**
     * Maps an item count to hotbar slots 0 to 8, laid out symmetrically around the middle slot 4;
     * counts outside 1 to 9 throw first, so the default branch is never reached.
     */
    private static int[] getPosition(int items) {
        if (items < 1 || items > 9) throw new IllegalArgumentException("Items must be between 1-9 (" + items + ")");

        return switch (items) {
            case 1 -> new int[]{4};
            case 2 -> new int[]{3, 5};
            case 3 -> new int[]{0, 4, 8};
            case 4 -> new int[]{0, 3, 5, 8};
            case 5 -> new int[]{1, 2, 4, 6, 7};
            case 6 -> new int[]{1, 2, 3, 5, 6, 7};
            case 7 -> new int[]{1, 2, 3, 4, 5, 6, 7};
            case 8 -> new int[]{0, 1, 2, 3, 5, 6, 7, 8};
            case 9 -> new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
            default -> null;
        };
    }

    /**
     * Returns null when no hologram location is set, and the player then gets no hologram. Each
     * layout line from the config gets its placeholders filled from the player's stats as they are
     * at the time of this call.
     */
    public static HologramAbstract createHologram(UltimatePlayer ultimatePlayer) {
        if (LocationManager.getHologram() == null) return null;
        List<String> text = new ArrayList<>();
        for (String string : plugin.getConfig().getStringList("hologram.layout")) {
            // Colour codes are translated before the placeholders are filled, so the stat values
            // themselves are never colour-translated; for example "&aKills: %kills%" with 5 kills
            // becomes a green "Kills: 5".
            string = ChatColor.translateAlternateColorCodes('&', string);

            if (string.contains("%kills%")) {
                string = string.replace("%kills%", String.valueOf(ultimatePlayer.getStatsPlayer().getKills()));
            }
            if (string.contains("%deaths%")) {
                string = string.replace("%deaths%", String.valueOf(ultimatePlayer.getStatsPlayer().getDeaths()));
            }
            if (string.contains("%wins%")) {
                string = string.replace("%wins%", String.valueOf(ultimatePlayer.getStatsPlayer().getWins()));
            }
            if (string.contains("%kdr%")) {
                string = string.replace("%kdr%", String.valueOf(ultimatePlayer.getStatsPlayer().getKdr()));
            }

            text.add(string);
        }

        String[] strings = new String[text.size()];
        strings = text.toArray(strings);
        return HologramHandler.getHologram(LocationManager.getHologram(), strings);
    }
}
