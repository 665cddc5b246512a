/*
 * Hulk kit: the loadout includes a stick named "Angry-Mode", and right-clicking it gives players
 * listed in hulk a burst of potion effects. inHulk works as the cooldown set: the name is added on
 * activation and removed by a task scheduled 20 seconds later, which also strips the player's
 * effects.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Methods.Item;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Hulk implements Listener {
    private KitPvP plugin;

    public Hulk(KitPvP Main){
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
        Item s = new Item(Material.STICK);
        s.setName("Angry-Mode");
        p.getInventory().addItem(s.getItem());
        p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
        p.updateInventory();
    }
    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        final Player p = e.getPlayer();
        if(plugin.hulk.contains(p.getName())) {
            // Both air and block right-clicks trigger; left-clicks and physical actions are
            // ignored.
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                try {
                    // An empty hand gives a null item and an unnamed item gives no display name,
                    // so the resulting exception is caught below and the click does nothing.
                    if(!e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("Angry-Mode")){
                        return;
                    }
                    // While the name is in inHulk (20 seconds), later right-clicks do nothing.
                    if (!plugin.inHulk.contains(p.getName())) {
                        // Sent on activation, announcing the cooldown that starts now.
                        p.sendMessage("§7[§5KitPvP§7] §5You need to wait 20 seconds");
                        plugin.inHulk.add(p.getName());
                        // Each effect lasts 100 ticks (five seconds) at amplifier 1, that is level
                        // II, so all four end well before the 20-second cooldown.
                        PotionEffect effect = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 1);
                        e.getPlayer().addPotionEffect(effect);
                        PotionEffect effect1 = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100, 1);
                        e.getPlayer().addPotionEffect(effect1);
                        PotionEffect effect2 = new PotionEffect(PotionEffectType.JUMP, 100, 1);
                        e.getPlayer().addPotionEffect(effect2);
                        PotionEffect effect3 = new PotionEffect(PotionEffectType.HEALTH_BOOST, 100, 1);
                        e.getPlayer().addPotionEffect(effect3);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                // Removes every active effect on the player, including ones from
                                // other sources, not only the four added here.
                                for(PotionEffect effect : p.getActivePotionEffects()){
                                    p.removePotionEffect(effect.getType());
                                }
                                plugin.inHulk.remove(p.getName());
                            }

                        }, 20*20);
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    return;
                }
            }
        }
    }
}
