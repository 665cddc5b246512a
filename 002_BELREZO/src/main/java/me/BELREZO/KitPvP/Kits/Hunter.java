/*
 * Hunter kit: gives a wooden sword, and a player listed in hunter who damages any entity gets a
 * Strength effect.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Hunter implements Listener {
    private KitPvP plugin;

    public Hunter(KitPvP Main){
        plugin = Main;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public static void giveInventory(Player p){
        ItemStack sword = new ItemStack(Material.WOOD_SWORD);
        p.getInventory().addItem(sword);
        p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
        p.updateInventory();
    }

    /**
     * A fixed value; nothing in this class reads it.
     */
    public static int getPrice(){
        return 1000;
    }
    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent e){
        // Only direct player hits count; arrows and other projectiles have a non-player damager
        // and return here.
        if(!(e.getDamager() instanceof Player)){
            return;
        }
        Player p = (Player)e.getDamager();
        if(plugin.hunter.contains(p.getName())){
            // 100 ticks is five seconds and amplifier 0 is Strength I; the damaged entity can be
            // anything, not only a player.
            PotionEffect effect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 0);
            p.addPotionEffect(effect);
        }
    }
}
