/*
 * Police kit: giveInventory sets a health scale of 16, adds a stone sword and long-lasting speed.
 * The damage listener slows and weakens any player hit directly by a player whose name is in
 * plugin.police.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Police implements Listener {

    private KitPvP plugin;

    public Police(KitPvP Main)
    {
        plugin = Main;
        plugin.getServer().getPluginManager().registerEvents(this, Main);
    }


    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e)
    {
        // Only direct player-on-player hits count; with arrows or other projectiles the damager is
        // the projectile, not a Player, so they are ignored.
        if(e.getEntity() instanceof Player && e.getDamager() instanceof Player)
        {

            Player damager = (Player)e.getDamager();
            Player target = (Player) e.getEntity();
            // 40 ticks is two seconds; amplifier 0 is level I. Both effects are built on every
            // player-on-player hit, even when the damager is not in the police list.
            PotionEffect effect = new PotionEffect(PotionEffectType.SLOW,40,0);
            PotionEffect effect1 = new PotionEffect(PotionEffectType.WEAKNESS,40,0);
            if (plugin.police.contains(damager.getName())){

                                target.addPotionEffect(effect1);
                                target.addPotionEffect(effect);


            }
        }
    }
    public static void giveInventory(Player p)
    {
        // Twice Link's starting scale of 8; unlike Link, nothing in this class changes it later.
        p.setHealthScale(16);

        ItemStack sword = new ItemStack(Material.STONE_SWORD);
        p.getInventory().addItem(sword);

        // 199980 ticks is 9999 seconds at 20 ticks per second, about 2 hours 47 minutes.
        PotionEffect effect1 = new PotionEffect(PotionEffectType.SPEED,199980,0);
        p.addPotionEffect(effect1);

    }
}
