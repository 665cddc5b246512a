/*
 * Registers a kit, a lobby item and itself as a listener on enable, then logs a lookup of the new
 * kit and a setting. Each event handler logs one line, and the command reports the sender's kit
 * and where the sender is.
 */
package me.belrezo.apitest;

import java.util.List;

import me.belrezo.kitpvp.api.KitItem;
import me.belrezo.kitpvp.api.KitPvPAPI;
import me.belrezo.kitpvp.api.events.ArenaEndEvent;
import me.belrezo.kitpvp.api.events.ArenaStartEvent;
import me.belrezo.kitpvp.api.events.ArenaStateChangeEvent;
import me.belrezo.kitpvp.api.events.FreeForAllJoinEvent;
import me.belrezo.kitpvp.api.events.FreeForAllLeaveEvent;
import me.belrezo.kitpvp.api.events.KitPvPJoinEvent;
import me.belrezo.kitpvp.api.events.KitPvPLeaveEvent;
import me.belrezo.kitpvp.api.events.QueueEnterEvent;
import me.belrezo.kitpvp.api.events.QueueLeaveEvent;
import me.belrezo.kitpvp.api.kit.Kit;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/** Another plug-in on uKitPvP's API (ApiTest): adds a kit and a lobby item, logs the events, answers /apitest. */
public class ApiTestPlugin extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Kit with id 99, name "Ninja", price 0 and a feather as its icon; a player choosing it
        // gets one feather.
        KitPvPAPI.addKit(new Kit(99, "Ninja", List.of("Sneaks"), 0, Material.FEATHER) {
            @Override
            public void getItems(Player p) {
                p.getInventory().addItem(new ItemStack(Material.FEATHER));
            }
        });
        // A null lore gives the item only a display name; the listeners know it by that name, so
        // it must not clash with another lobby item.
        KitPvPAPI.addItem(new KitItem("§bShop", Material.CHEST, null));
        getServer().getPluginManager().registerEvents(this, this);
        // Runs after addKit, so both lookups, by the name "ninja" and by the id 99, are meant to
        // reach the kit added above.
        getLogger().info("kits ninja=" + KitPvPAPI.getKit("ninja").getId() + " 99=" + KitPvPAPI.getKit(99).getName()
                + " fallDamage=" + KitPvPAPI.getSetting("fallDamage").isEnabled());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player can run the command; any other sender fails this cast.
        Player p = (Player) sender;
        // Without a kit this is null, and the message then shows "kit=null".
        Kit kit = KitPvPAPI.getKitFromPlayer(p);
        p.sendMessage("kit=" + (kit == null ? null : kit.getName()) + " ingame=" + KitPvPAPI.isIngame(p) + " lobby="
                + KitPvPAPI.isInLobby(p) + " 1vs1=" + KitPvPAPI.isIn1vs1(p) + " ffa=" + KitPvPAPI.isInFfa(p));
        return true;
    }

    private void log(String what) {
        getLogger().info(what);
    }

    /**
     * Every handler is named on; the server picks which handler gets an event by its parameter
     * type.
     */
    @EventHandler
    public void on(KitPvPJoinEvent e) { log("join " + e.getPlayer().getName()); }
    @EventHandler
    public void on(KitPvPLeaveEvent e) { log("leave " + e.getPlayer().getName()); }
    @EventHandler
    public void on(QueueEnterEvent e) { log("queue enter " + e.getPlayer().getName()); }
    @EventHandler
    public void on(QueueLeaveEvent e) { log("queue leave " + e.getPlayer().getName()); }
    @EventHandler
    public void on(ArenaStartEvent e) { log("arena start " + e.getArena().getId()); }
    /**
     * Logs the arena id and the move, e.g. "arena 1 OLD -> NEW" with the state names.
     */
    @EventHandler
    public void on(ArenaStateChangeEvent e) { log("arena " + e.getArena().getId() + " " + e.getOldState() + " -> " + e.getNewState()); }
    @EventHandler
    public void on(ArenaEndEvent e) { log("arena end " + e.getArena().getId()); }
    /**
     * Also logs the name of the arena's current map.
     */
    @EventHandler
    public void on(FreeForAllJoinEvent e) { log("ffa join " + e.getPlayer().getName() + " " + e.getArena().getCurrentMap().getName()); }
    @EventHandler
    public void on(FreeForAllLeaveEvent e) { log("ffa leave " + e.getPlayer().getName()); }
}
