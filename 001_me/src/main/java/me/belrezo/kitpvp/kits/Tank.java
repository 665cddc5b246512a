/*
 * Gives the Tank kit heavy armour, a stone sword and lasting slowness, and changes melee damage
 * while a Tank player sneaks. The constructor registers the instance as a listener, so onDamage
 * sees every entity-on-entity damage event. It changes that damage only when the victim is a
 * player. It then checks the victim and the attacker against the kit on their own.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

@SuppressWarnings("unused")
public class Tank extends Kit  {

    public Tank(String name, List<String> description, int price, Material item) {
        super(11, name, description, price, item);

        Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player) {
            Player target = (Player) event.getEntity();
            if (KitManager.isKit(this, target)) {
                // A sneaking Tank victim takes at most 0.5 from a melee hit: a hit of 6 becomes
                // 0.5, and a hit of 0.8 is left as it is.
                if (target.isSneaking() && event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
                    double damage = event.getDamage();
                    if (damage >= 1.0D) {
                        damage = 0.5D;
                    }
                    event.setDamage(damage);
                }
            }
            // This runs apart from the victim check, so a sneaking Tank attacker deals no damage
            // to any player. That holds even when the victim's damage was just reduced above.
            if (event.getDamager() instanceof Player) {
                Player damager = (Player) event.getDamager();
                if (damager.isSneaking()) {
                    if (KitManager.isKit(this, damager)) {
                        event.setDamage(0.0D);
                    }
                }
            }
        }
    }

    @Override
    public void getItems(Player player) {
        player.getInventory().setLeggings(new ItemStack(MaterialUtil.GOLDEN_LEGGINGS.getMaterial()));
        player.getInventory().setBoots(new ItemStack(MaterialUtil.GOLDEN_BOOTS.getMaterial()));
        player.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
        player.getInventory().setHelmet(new ItemStack(MaterialUtil.GOLDEN_HELMET.getMaterial()));
        player.getInventory().addItem(new ItemStack(Material.STONE_SWORD));

        // Duration is given in ticks, and amplifier 0 is the lowest level of slowness.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 199980, 0));
    }
}
