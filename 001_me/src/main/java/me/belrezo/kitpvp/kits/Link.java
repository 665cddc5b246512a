/*
 * Grows a killer's health bar while they use this kit. Each kill by a player on it raises the
 * health scale by 6 and gives a short regeneration. At set scale values their inventory is
 * replaced by a weaker sword plus a back-to-lobby item in slot 8. getItems sets the starting scale
 * of 8 that those values are counted from.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Link extends Kit {

    public Link(String name, List<String> description, int price, Material item) {
        super(6, name, description, price, item);
        Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e){
        if (e.getEntity() == null || e.getEntity().getKiller() == null) {
            return;
        }

        Player damager = e.getEntity().getKiller();

        if (KitManager.isKit(this, damager)) {
            double hearts = damager.getHealthScale();
            damager.setHealthScale(hearts+6);
            // Regeneration IV (amplifier 3) for 80 ticks, four seconds.
            PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION, 80, 3);
            damager.addPotionEffect(effect);
            // Checks use the scale from before this kill. From 8 it goes 14, 20, 26, 32, 38, 44,
            // so the third kill (old 20) gives a stone sword, the fifth (old 32) a wooden one, and
            // the seventh (old 44) resets the scale to 26. Exact equality only matches because
            // steps of 6 from 8 land on 20 and 32.
            if(hearts == 20){
                damager.getInventory().clear();
                ItemStack sword = new ItemStack(Material.STONE_SWORD);
                damager.getInventory().addItem(sword);
                damager.updateInventory();
                Item l = new Item(Material.GLOWSTONE_DUST);
                l.setName("§cback to lobby");
                damager.getInventory().setItem(8, l.getItem());
            }
            if(hearts == 32){
                damager.getInventory().clear();
                ItemStack sword = new ItemStack(MaterialUtil.WOODEN_SWORD.getMaterial());
                damager.getInventory().addItem(sword);
                damager.updateInventory();
                Item l = new Item(Material.GLOWSTONE_DUST);
                l.setName("§cback to lobby");
                damager.getInventory().setItem(8, l.getItem());
            }
            if(hearts >= 40){
                damager.setHealthScale(26);
                Item l = new Item(Material.GLOWSTONE_DUST);
                l.setName("§cback to lobby");
                damager.getInventory().setItem(8, l.getItem());
            }

        }
    }

    @Override
    public void getItems(Player p) {
        p.getInventory().addItem(new ItemStack(Material.IRON_SWORD));
        // Starting health scale that the kill checks in onDeath count from.
        p.setHealthScale(8.0D);
        p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
        p.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
        p.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
        p.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));

        p.updateInventory();
    }

}
