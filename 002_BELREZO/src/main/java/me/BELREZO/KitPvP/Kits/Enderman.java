/*
 * Enderman kit: the loadout adds an ender pearl, and after a pearl throw the slot it came from is
 * locked for a cooldown. The static list maps each player on cooldown to that slot. onThrow starts
 * the cooldown through startDelay, while onDrop and onMove cancel drops and clicks on the locked
 * slot until the timer task restores the pearl and removes the entry.
 */
package me.BELREZO.KitPvP.Kits;

import java.util.HashMap;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Enderman implements Listener {
    private KitPvP plugin;

    public Enderman(KitPvP Main){
        plugin = Main;
        plugin.getServer().getPluginManager().registerEvents(this, Main);
    }

    public static void giveInventory(Player p){
        ItemStack chestplate = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
        p.getInventory().setChestplate(chestplate);
        ItemStack leggins = new ItemStack(Material.CHAINMAIL_LEGGINGS);
        p.getInventory().setLeggings(leggins);
        ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
        p.getInventory().setHelmet(helmet);
        ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
        p.getInventory().setBoots(boots);
        ItemStack sword = new ItemStack(Material.STONE_SWORD);
        p.getInventory().addItem(sword);
        ItemStack ep = new ItemStack(Material.ENDER_PEARL);
        p.getInventory().addItem(ep);
        p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
        p.updateInventory();
    }

    /**
     * Static, so all instances share it; keys are Player objects, and each is removed only when
     * its timer finishes.
     */
    private static HashMap<Player, Integer> list = new HashMap<Player, Integer>();

    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        Player p = e.getPlayer();
        if(list.containsKey(p)) {
            int slot = list.get(p);
            if (p.getInventory().getHeldItemSlot() == slot) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onMove(InventoryClickEvent e){
        if(e.getWhoClicked() instanceof Player){
           Player p = (Player)e.getWhoClicked();
           if(list.containsKey(p)){
               // getSlot is the index within the clicked inventory, so a click on the same index
               // in another open inventory is also cancelled.
               if(e.getSlot() == list.get(p)){
                   e.setCancelled(true);
               }
           }

        }
    }

    @EventHandler
    public void onThrow(ProjectileLaunchEvent e){
        if((e.getEntity() instanceof EnderPearl)){
            if(((EnderPearl) e.getEntity()).getShooter() instanceof Player) {
                Player p = (Player) ((EnderPearl) e.getEntity()).getShooter();
                // While on cooldown with a pearl in hand, neither branch acts and the launch
                // proceeds.
                if (p.getItemInHand().getType() == Material.ENDER_PEARL) {
                    if (!list.containsKey(p)) {
                        startDelay(p);
                        return;
                    }
                } else {
                    // With anything other than a pearl in hand, the launch is cancelled and the
                    // held item becomes an ender pearl stack one larger.
                    e.setCancelled(true);
                    p.getItemInHand().setType(Material.ENDER_PEARL);
                    p.getItemInHand().setAmount(p.getItemInHand().getAmount() + 1);
                    p.updateInventory();
                }
            }
        }
    }




    private void startDelay(final Player p){
        int slot = p.getInventory().getHeldItemSlot();
        final ItemStack enderpearl = p.getInventory().getItemInHand();
        // The held stack is changed in place and grown by one, for example 1 pearl becomes 2; this
        // same object is put back when the cooldown ends.
        enderpearl.setType(Material.ENDER_PEARL);
        enderpearl.setAmount(enderpearl.getAmount() + 1);
        list.put(p, slot);
        new BukkitRunnable() {
            int counter = 5;
            @Override
            public void run() {
                // Starting at 5 with the first run after 20 ticks, the runs at 1 to 5 seconds
                // place the placeholder item and count down to 0, and the run at 6 seconds
                // restores the pearl stack and ends the cooldown.
                if(counter <= 0){
                    p.getInventory().setItem(slot, enderpearl);
                    p.updateInventory();
                    list.remove(p);
                    this.cancel();
                }else{
                    p.getInventory().setItem(slot, new ItemStack(Material.getMaterial(402)));
                    p.updateInventory();
                    --counter;
                }

            }
        }.runTaskTimer(plugin, 20, 20);
    }
}
