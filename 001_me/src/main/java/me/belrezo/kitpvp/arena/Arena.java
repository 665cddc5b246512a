/*
 * One 1vs1 arena and the life cycle of a fight in it. startFight brings two players in, swaps each
 * player's selected kit for one shared kit and starts a timer that ticks once a second. The state
 * then moves from FREE to COUNTDOWN to RUNNING, and finishGame leads to ENDING; removePlayers
 * sends everyone to the lobby, restores their kits and sets FREE again. The task field holds
 * whichever timer is active, so an early end can cancel it. The fight methods fire an
 * ArenaStateChangeEvent before writing the state, but setState writes it without an event.
 */
package me.belrezo.kitpvp.arena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.events.ArenaEndEvent;
import me.belrezo.kitpvp.api.events.ArenaStartEvent;
import me.belrezo.kitpvp.api.events.ArenaStateChangeEvent;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.kits.BeastMaster;
import me.belrezo.kitpvp.kits.KitManager;
import me.belrezo.kitpvp.listener.QueueListener;
import me.belrezo.kitpvp.manager.ChatManager;
import me.belrezo.kitpvp.manager.LocationManager;
import me.belrezo.kitpvp.manager.ScoreboardManager;
import me.belrezo.kitpvp.player.KitPvPLocation;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.utils.TitleAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Arena {

    private final int arenaId;
    /**
     * The constructor sets NOTREADY when it gets no spawns and FREE otherwise; startFight does
     * anything only when the state is FREE.
     */
    private ArenaState state;
    private final KitPvP plugin = KitPvP.getInstance();
    private List<Location> spawns;
    private final Set<Player> players;
    /**
     * Each fighter's kit from before the fight, saved so removePlayers can select it again; the
     * value is null for a player who had none.
     */
    private final HashMap<Player, Kit> kits;
    /**
     * The kit both fighters use. It comes from the first player, or from the second if the first
     * has none, and is null between fights.
     */
    private Kit kit;
    /** The fight's countdown or ending task; removePlayers cancels it. */
    private BukkitTask task;

    public Arena(int arenaID, List<Location> spawns) {
        this.arenaId = arenaID;
        this.spawns = spawns;
        this.players = new HashSet<>();

        if(spawns == null) this.state = ArenaState.NOTREADY;
        else this.state = ArenaState.FREE;

        this.kits = new HashMap<>();

    }

    public ArenaState getState() {
        return state;
    }

    public void setState(ArenaState phase) {
        this.state = phase;
    }

    public int getId() {
        return arenaId;
    }

    public Set<Player> getPlayers() {
        return players;
    }

    @Override
    public int hashCode() {
        return this.arenaId;
    }

    public Kit getKit() {
        return this.kit;
    }

    /**
     * Throws if either player is null and does nothing unless the arena is FREE. If neither player
     * has a kit, both get the noFight message and nothing changes. Example: p has no kit and p2
     * chose kit X, so both fight with X.
     */
    public void startFight(Player p, Player p2) {
        if (p != null && p2 != null) {
            if (getState() == ArenaState.FREE) {
                // Set the kit and get the kit from one of the players.

                this.kit = KitManager.getKit(p);
                if (this.kit == null) {
                    this.kit = KitManager.getKit(p2);
                    if (this.kit == null) {
                        // Send message that the game can't start.
                        p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("noFight"));
                        p2.sendMessage(ChatManager.getPrefix() + ChatManager.msg("noFight"));
                        return;
                    }
                }

                // i picks the spawn for each player. players is a HashSet, so which player gets
                // spawns[0] follows the set's iteration order, not the argument order.
                int i;
                // Add players to player list
                this.players.add(p);
                this.players.add(p2);

                i = 0;

                for (Player player : players) {

                    // A queued player who accepted a challenge leaves the queue.
                    QueueListener.remove(player);

                    // Set the player to 1vs1
                    PlayerManager.getPlayer(player).setLocation(KitPvPLocation.ONE_VERSUS_ONE);
                    ArenaManager.addPlayer(player, this);

                    // Teleport player to spawn
                    player.teleport(spawns.get(i));

                    // The player's own kit is saved before KitManager.remove clears it; in the
                    // other order the saved value would be lost.
                    kits.put(player, KitManager.getKit(player));

                    // Remove kit from kits
                    KitManager.remove(player);

                    // Reselect the kit
                    KitManager.selectKit(player, kit, false, false);

                    KitManager.giveKit(player);

                    i++;
                }


                // Each player's message names the other player as %enemy%.
                p.sendMessage(ChatManager.getPrefix() + ChatManager.msg("arenaStart").replace("%enemy%", p2.getName()).replace("%kit%", kit.getName()));
                p2.sendMessage(ChatManager.getPrefix() + ChatManager.msg("arenaStart").replace("%enemy%", p.getName()).replace("%kit%", kit.getName()));

                Bukkit.getPluginManager().callEvent(new ArenaStartEvent(this));

                startCountdown();

            }
        } else {
            throw new IllegalArgumentException("startFight: Players are null.");
        }
    }


    private void startCountdown() {
        // Set state to countdown
        Bukkit.getPluginManager().callEvent(new ArenaStateChangeEvent(this, state, ArenaState.COUNTDOWN));
        state = ArenaState.COUNTDOWN;

        // The first run comes after 20 ticks and then one run every 20 ticks. Traced: counter 3, 2
        // and 1 are shown as the XP level on runs one to three. Run four sees 0, sets RUNNING and
        // cancels, so the fight starts about four seconds after startFight.
        task = new BukkitRunnable() {
            int counter = 3;

            @Override
            public void run() {
                // A fight ended during the countdown leaves the arena to the next one.
                if (state != ArenaState.COUNTDOWN) {
                    cancel();
                    return;
                }
                if (counter <= 0) {

                    Bukkit.getPluginManager().callEvent(new ArenaStateChangeEvent(Arena.this, state, ArenaState.RUNNING));
                    state = ArenaState.RUNNING;

                    //Lobby item
                    Item lobbyItem = new Item(Material.GLOWSTONE_DUST);
                    lobbyItem.setName(ChatManager.msg("backTolobby"));

                    for(Player player : players) {
                        // Slot 8 is the last hotbar slot. The level is reset because the countdown
                        // used it as the on-screen number.
                        player.getInventory().setItem(8, lobbyItem.getItem());
                        player.setLevel(0);
                    }

                    cancel();
                }

                else {
                    for (Player pl : players) pl.setLevel(counter);
                }

                counter--;
            }

        }.runTaskTimer(plugin, 20, 20);
    }


    /**
     * Cancels the active timer, fires ArenaEndEvent and returns each player to the lobby with the
     * inventory PlayerManager loads and the lobby items. It then clears the fight data and sets
     * FREE. With no players it only resets the fields and the state.
     */
    private void removePlayers() {
        // A fight that ends early must not leave its countdown or ending to the next fight.
        if (task != null) task.cancel();
        Bukkit.getPluginManager().callEvent(new ArenaEndEvent(this));
        for (Player player : players) {
            player.teleport(LocationManager.getLobby());
            ArenaManager.removePlayer(player);
            PlayerManager.loadInventory(player);
            PlayerManager.giveLobbyItems(player);
            PlayerManager.getPlayer(player).setLocation(KitPvPLocation.LOBBY);

            // Select the old kit again.
            KitManager.selectKit(player, kits.get(player), false, false);
        }

        // The sets are cleared after the loop because the loop iterates over players; removing
        // entries inside it would break the iteration.
        this.players.clear();
        this.kits.clear();
        this.kit = null;

        Bukkit.getPluginManager().callEvent(new ArenaStateChangeEvent(this, state, ArenaState.FREE));
        state = ArenaState.FREE;
    }

    /**
     * w is the winner and p the loser. Both see the winner's title, the winner's win count goes
     * up, both scoreboards refresh, and 60 ticks (about three seconds) later removePlayers runs if
     * the state is still ENDING.
     */
    private void startEnding(Player w, Player p) {
        if (w != null && p != null) {
            Bukkit.getPluginManager().callEvent(new ArenaStateChangeEvent(this, state, ArenaState.ENDING));
            state = ArenaState.ENDING;

            for (Player player : players) {
                TitleAPI.sendTitle(player, 2, 30, 2, "§6" + w.getName(), ChatManager.msg("wonTheGame"));

            }

            PlayerManager.getPlayer(w).getStatsPlayer().incrementWins();
            BeastMaster.clearMonster();
            ScoreboardManager.updateScoreboard(p);
            ScoreboardManager.updateScoreboard(w);

            task = new BukkitRunnable() {
                @Override
                public void run() {
                    cancel();
                    // Players who left during ENDING were already removed.
                    if (state == ArenaState.ENDING) Arena.this.removePlayers();
                }
            }.runTaskLater(plugin, 60);
        } else {
            throw new IllegalArgumentException("Start Ending: Players are null");
        }
    }

    /**
     * When disconnect is true, the players leave at once with no title, win count or scoreboard
     * update. Otherwise w and p must both be non-null or startEnding throws.
     */
    public void finishGame(boolean disconnect, Player w, Player p) {
        if (disconnect) {
            // Remove players right away
            this.removePlayers();
        } else {
            this.startEnding(w, p);
        }
    }

    /**
     * Returns null unless the arena holds exactly two players and one of them is the given player.
     * The set is copied to a list so the other player can be read by index.
     */
    public Player getEnemy(Player player) {
        if (this.players.size() == 2 && this.players.contains(player)) {
            List<Player> p = new ArrayList<>(this.players);
            p.remove(player);
            return p.get(0);
        }

        return null;
    }

    /**
     * Does not change the state; saveArena sets FREE itself after calling this.
     */
    public void setSpawns(List<Location> spawns) {
        this.spawns = spawns;
    }
}
