/*
 * Link kit: giveInventory equips an iron sword, a full leather armour set and a health scale of 8.
 * The death listener raises a Link killer's scale by 4 per kill, adds regeneration, and at two
 * scale values replaces the whole inventory with a weaker sword. Membership comes from
 * plugin.link, which KitManager fills when the kit is bought.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * giveInventory is static and is called without an instance; an instance is needed only so its
 * constructor registers onDeath.
 */
public class Link implements Listener {

    private KitPvP plugin;

    public  Link(KitPvP Main)
    {
        plugin = Main;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public static void giveInventory(Player p )
    {
        ItemStack sword = new ItemStack(Material.IRON_SWORD);
        p.getInventory().addItem(sword);
        // onDeath raises the scale from this starting value, so its checks for 20 and 28 depend on
        // the kit starting at 8.
        p.setHealthScale(8);

        // Chestplate
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        p.getInventory().setChestplate(chestplate);

        // Leggins
        ItemStack leggins = new ItemStack(Material.LEATHER_LEGGINGS);
        p.getInventory().setLeggings(leggins);

        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        p.getInventory().setHelmet(helmet);

        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        p.getInventory().setBoots(boots);

        p.playSound(p.getLocation(), Sound.LEVEL_UP,3,2);
        p.updateInventory();


    }

    /**
     * Returns the same 1000 that KitManager charges as a literal of its own.
     */
    public static int getPrice()
    {
        return 1000;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e)
    {
        if(e.getEntity() instanceof Player)
        {
            // getKiller is null for deaths without a player killer, such as falls, and those
            // deaths are ignored.
            Player damager = e.getEntity().getKiller();
            if(damager == null)
            {
                return;
            }
            // The scale is read before it is raised, so the checks below see the pre-kill value:
            // from 8, the fourth kill takes it from 20 to 24 and swaps in a stone sword, and the
            // sixth takes it from 28 to 32 and swaps in a wooden one.
            double hearts = damager.getHealthScale();
            if(plugin.link.contains(damager.getName())){
            // Each kill adds 4 to the scale: 8 after the kit is given, 12 after the first kill, 20
            // after the third, 28 after the fifth.
            damager.setHealthScale(hearts+4);
            // 80 ticks is four seconds at 20 ticks per second; amplifier 3 is level IV.
            PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION,80,3);
            damager.addPotionEffect(effect);
            // An exact double comparison works because this code changes the scale only in steps
            // of 4 from 8; a scale set elsewhere to a value off that sequence never matches.
            if(hearts == 20)
            {
                // clear removes the kit's iron sword and every other stored item before the single
                // replacement sword is added.
                damager.getInventory().clear();

                ItemStack sword = new ItemStack(Material.STONE_SWORD);
                damager.getInventory().addItem(sword);
                damager.updateInventory();

            }
            if(hearts == 28)
            {
                damager.getInventory().clear();

                ItemStack sword = new ItemStack(Material.WOOD_SWORD);
                damager.getInventory().addItem(sword);
                damager.updateInventory();

            }
        }
        }

    }

}
