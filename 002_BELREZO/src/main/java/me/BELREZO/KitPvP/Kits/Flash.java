/*
 * Flash kit: gives an iron sword and full leather armor, and gives a speed effect to sprinting
 * players listed in flash.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Flash implements Listener {
    private KitPvP plugin;

    public Flash(KitPvP Main){
        plugin = Main;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public static void giveInventory(Player p){
        ItemStack sword = new ItemStack(Material.IRON_SWORD);
        p.getInventory().addItem(sword);
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        p.getInventory().setChestplate(chestplate);
        ItemStack leggins = new ItemStack(Material.LEATHER_LEGGINGS);
        p.getInventory().setLeggings(leggins);
        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        p.getInventory().setHelmet(helmet);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        p.getInventory().setBoots(boots);
        p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
        p.updateInventory();
    }

    /**
     * Fires on every player movement, so the effect is requested again on each move while the
     * player sprints; players not in flash are skipped first.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e){
       if(plugin.flash.contains(e.getPlayer().getName())){
          if(e.getPlayer().isSprinting()){
              // 40 ticks is two seconds, and amplifier 1 is Speed II.
              PotionEffect effect = new PotionEffect(PotionEffectType.SPEED, 40, 1);
              e.getPlayer().addPotionEffect(effect);
          }
       }
    }
}
