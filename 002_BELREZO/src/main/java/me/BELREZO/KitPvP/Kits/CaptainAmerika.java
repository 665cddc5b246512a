/*
 * Gives the Captain America loadout and cancels melee damage between players when either one holds
 * an item named "Shield". The damage rule checks only the held item's display name, not any kit
 * list, so any player holding such an item gets the same effect, as attacker or as target.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Methods.Item;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class CaptainAmerika implements Listener {
    private KitPvP plugin;

    public CaptainAmerika(KitPvP Main){
        plugin = Main;
        plugin.getServer().getPluginManager().registerEvents(this, Main);
    }

    public static void giveInventory(Player p){
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        p.getInventory().setChestplate(chestplate);
        ItemStack leggins = new ItemStack(Material.LEATHER_LEGGINGS);
        p.getInventory().setLeggings(leggins);
        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        p.getInventory().setHelmet(helmet);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        p.getInventory().setBoots(boots);
        ItemStack sword = new ItemStack(Material.STONE_SWORD);
        p.getInventory().addItem(sword);
        Item i = new Item(Material.MAGMA_CREAM);
        i.setName("Shield");
        // Slot 4 is the fifth hotbar slot; setItem replaces whatever was already there.
        p.getInventory().setItem(4, i.getItem());
        p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
        p.updateInventory();
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e){
        if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
            Player target = (Player)e.getEntity();
            Player damager = (Player)e.getDamager();
            // Only direct melee hits count; arrows and other damage causes pass through unchanged.
            if(e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)){
             // The name match ignores case, and items without meta are skipped so getItemMeta is
             // read only when meta exists.
             if(target.getItemInHand().hasItemMeta() && "Shield".equalsIgnoreCase(target.getItemInHand().getItemMeta().getDisplayName())){
                 e.setDamage(0);
             }
             if(damager.getItemInHand().hasItemMeta() && "Shield".equalsIgnoreCase(damager.getItemInHand().getItemMeta().getDisplayName())){
                 e.setDamage(0);
             }
            }
        }
    }
}
