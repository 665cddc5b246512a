/*
 * Gives the Soupmaster kit its loadout and heals its players when they right-click with mushroom
 * stew. The constructor registers the instance as a listener, so onSoup fires for every interact
 * event on the server. onSoup then uses KitManager.isKit to act only for players who hold this
 * kit. getItems fills the hotbar with stew, and each heal turns the held stew into a bowl.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.utils.Item;
import me.belrezo.kitpvp.version.SoundManager;
import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("unused")
public class Soupmaster extends Kit {

    public Soupmaster(String name, List<String> description, int price, Material item) {
        super(10, name, description, price, item);

        Bukkit.getPluginManager().registerEvents(this, KitPvP.getInstance());
    }

    @Override
    public void getItems(Player player) {
        // addItem runs before the loop, so on an empty inventory the sword lands in slot 0 and the
        // loop fills the other hotbar slots, 1 through 8, with stew.
        ItemStack sword = new ItemStack(MaterialUtil.WOODEN_SWORD.getMaterial());
        Item s = new Item(MaterialUtil.MUSHROOM_STEW.getMaterial());
        ItemStack stack = s.getItem();

        player.getInventory().addItem(sword);
        for (int slot = 1; slot < 9; slot++) {
            player.getInventory().setItem(slot, stack);
        }
        player.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
        player.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
        player.updateInventory();
    }

    @EventHandler
    public void onSoup(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        if (KitManager.isKit(this, player)) {
            if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                if (player.getItemInHand().getType().equals(MaterialUtil.MUSHROOM_STEW.getMaterial())) {
                    // Nothing happens at full health, so the stew is kept rather than wasted.
                    if ((player.getHealth() < 20.0D)) {
                        // Each stew heals 7 health, capped at 20: at 15 health, 15 + 7 = 22 is
                        // clipped to 20.
                        double health = player.getHealth() + 7.0D;
                        if (health > 20.0D) {
                            health = 20.0D;
                        }

                        player.setHealth(health);
                        player.playSound(player.getLocation(), SoundManager.getSound(SoundManager.Sound.BURP), 0.5F, 1.1F);

                        // The type changes to a bowl, so the same stew can't heal twice.
                        player.getItemInHand().setType(Material.BOWL);

                        ItemStack bowl = new ItemStack(Material.BOWL, 1);
                        // The held item then gets the item meta of a fresh plain bowl, which takes
                        // the place of the stew's meta.
                        player.getItemInHand().setItemMeta(bowl.getItemMeta().clone());
                    }
                }
            }
        }
    }

}
