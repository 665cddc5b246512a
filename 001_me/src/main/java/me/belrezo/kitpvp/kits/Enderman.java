/*
 * Equips the kit with chainmail armor, a stone sword and one ender pearl, then puts each pearl
 * throw on a cooldown that locks the hotbar slot the pearl was thrown from. A throw by a player on
 * this kit records the held slot in the shared static map. A repeating task then shows a named
 * countdown item in that slot until it hands the pearl stack back. While a player has an entry in
 * the map, the drop and click handlers cancel any drop from, or click on, that slot. Every way the
 * task ends removes the entry.
 */
package me.belrezo.kitpvp.kits;

import java.util.HashMap;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.player.PlayerManager;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Enderman extends Kit {

    public Enderman(String name, List<String> description, int price, Material item) {
        super(4, name, description, price, item);
        // Registers the instance as a listener, so the three handlers below receive events as soon
        // as the kit is built.
        Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
    }
    /**
     * Maps a player to their locked hotbar slot; a key is present exactly while a cooldown task
     * runs for that player. Static, so it is shared by all Enderman instances.
     */
    private static final HashMap<Player, Integer> list = new HashMap<>();


    @Override
    public void getItems(Player p) {
        p.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
        p.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
        p.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
        p.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
        p.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
        p.getInventory().addItem(new ItemStack(Material.ENDER_PEARL));
        p.updateInventory();
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        final Player p = e.getPlayer();
        // Only the slot the cooldown started on is protected; the player can still drop items from
        // any other slot.
        if(list.containsKey(p)){
            final int slot = list.get(p);
            if(p.getInventory().getHeldItemSlot() == slot){
                e.setCancelled(true);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onMove(InventoryClickEvent e){
        if(e.getWhoClicked() instanceof Player) {
            final Player p = (Player) e.getWhoClicked();
            if(list.containsKey(p)){
                // Any click on the locked slot index is cancelled, so the countdown item cannot be
                // picked up or swapped out.
                if(e.getSlot() == list.get(p)){
                    e.setCancelled(true);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onThrow(ProjectileLaunchEvent e){
        if(e.getEntity() instanceof EnderPearl){
            if(e.getEntity().getShooter() instanceof Player){
                final Player p = (Player) e.getEntity().getShooter();
                if(KitManager.isKit(this, p)){
                    // With a pearl in hand the launch goes ahead; a new cooldown starts only if
                    // none is running for this player.
                    if(p.getItemInHand().getType() == Material.ENDER_PEARL){
                        if(!list.containsKey(p)){
                            startDelay(p);
                        }
                    }else{
                        // With anything else in hand the launch is cancelled, and the held stack
                        // is turned into ender pearls with its amount raised by one.
                        e.setCancelled(true);
                        p.getItemInHand().setType(Material.ENDER_PEARL);
                        p.getItemInHand().setAmount(p.getItemInHand().getAmount()+1);
                        p.updateInventory();

                    }
                }
            }
        }
    }

    // Shows a countdown item in the pearl's slot and gives the pearl back after 10 seconds
    private void startDelay(final Player p){
        // Slot and stack are captured now; the task keeps writing to this slot even if the player
        // later holds a different one.
        final int slot = p.getInventory().getHeldItemSlot();
        ItemStack enderpearl = p.getInventory().getItemInHand();
        enderpearl.setType(Material.ENDER_PEARL);
        // The held stack is raised by one, and this same stack object is what the task puts back
        // into the slot when the countdown ends.
        enderpearl.setAmount(enderpearl.getAmount()+1);
        list.put(p, slot);
        new BukkitRunnable(){
            int counter = 10;
            public void run() {
                // Runs every 20 ticks, the first run 20 ticks after the throw: runs 1 to 10 show
                // 10 down to 1, and run 11, at 220 ticks, restores the pearl, drops the map entry
                // and stops.
                if(counter <= 0){
                    p.getInventory().setItem(slot, enderpearl);
                    p.updateInventory();
                    list.remove(p);
                    cancel();
                }else{
                    // If the player is still on this kit but back in the lobby, the cooldown ends
                    // early and they get lobby items instead of the pearl.
                    if(KitManager.isKit(Enderman.this, p)){
                        if(PlayerManager.isPlayerInLobby(p)){
                            list.remove(p);
                            p.getInventory().clear();
                            PlayerManager.giveLobbyItems(p);
                            cancel();
                        }else{
                            Item i = new Item(MaterialUtil.FIREWORK_STAR.getMaterial());
                            // The countdown item is named with the remaining count, e.g. "7" on
                            // the fourth run.
                            i.setName(counter +"");
                            p.getInventory().setItem(slot, i.getItem());
                            p.updateInventory();
                            counter--;
                        }
                    }else{
                        list.remove(p);
                        // A player who left the game has their own inventory back: leave it.
                        if(PlayerManager.isPlayerLoaded(p)){
                            p.getInventory().clear();
                            PlayerManager.giveLobbyItems(p);
                        }
                        cancel();
                    }

                }
            }
        }.runTaskTimer(KitPvP.getInstance(), 20, 20);
    }

}
