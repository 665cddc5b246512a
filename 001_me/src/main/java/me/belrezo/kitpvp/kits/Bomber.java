/*
 * Sets up the Bomber kit, which starts a player with a wooden sword and one TNT. When a Bomber
 * places TNT, the block becomes primed TNT and a fresh TNT item goes back to the player, so the
 * supply never runs out. Explosion damage to Bomber players is cancelled. Every explosion seen by
 * this listener has its block list emptied, so no blocks are broken. The constructor registers the
 * instance as a listener, which is what makes these handlers run.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

public class Bomber extends Kit {

    public Bomber(String name, List<String> description, int price, Material item) {
        super(3, name, description, price, item);
        // Without this registration none of the event handlers below would fire.
        Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
    }

    @Override
    public void getItems(Player p) {

        Item i = new Item(Material.WOOD_SWORD);
        Item i2 = new Item(Material.TNT);

        p.getInventory().addItem(i.getItem());
        p.getInventory().addItem(i2.getItem());
    }

    @EventHandler
    public void onExplode(EntityExplodeEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = ((Player) e).getPlayer();
            if (KitManager.isKit(this, p)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    (priority = EventPriority.HIGH)
    public void onBuild(BlockPlaceEvent event) {
        if (KitManager.isKit(this, event.getPlayer())) {
            if (event.getBlock().getType() == Material.TNT) {
                // The placed block is cleared first so only the spawned primed TNT is left at that
                // spot.
                event.getBlock().setType(Material.AIR);
                TNTPrimed tnt = event.getBlock().getWorld().spawn(event.getBlock().getLocation(), TNTPrimed.class);
                // 40 ticks is two seconds at the standard 20 ticks per second.
                tnt.setFuseTicks(40);

                // Gives back the TNT the placement used up.
                Item i2 = new Item(Material.TNT);
                event.getPlayer().getInventory().addItem(i2.getItem());
            }
        }
    }

    @EventHandler
    public void onEntityExplore(EntityExplodeEvent event) {
        // There is no kit check here, so this applies to every explosion, whoever set it off.
        event.blockList().clear();
    }

    @EventHandler
    public void onExplodeDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (KitManager.isKit(this, p)) {
                // Explosion damage, from blocks or from primed TNT, is cancelled; other causes still
                // hurt the Bomber.
                if (e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
                    e.setCancelled(true);
                }
            }
        }
    }
}
