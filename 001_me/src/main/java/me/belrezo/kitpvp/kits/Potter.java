/*
 * Equips the kit with a wooden sword, ten splash Instant Health II potions and a leather helmet,
 * chestplate and leggings, without boots; it registers no event handlers.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.version.material.MaterialUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class Potter extends Kit {

    @SuppressWarnings("deprecation")
    public Potter(String name, List<String> description, int price, Material item) {
        // Id 8 is the value the kp.8 permission and the stored owned-ids list refer to.
        super(8, name, description, price, item);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void getItems(Player p) {
        ItemStack sword = new ItemStack(MaterialUtil.WOODEN_SWORD.getMaterial());
        p.getInventory().addItem(sword);

        // Level 2 Instant Health made splash; toItemStack(10) gives one stack of ten.
        Potion potion = new Potion(PotionType.INSTANT_HEAL, 2);
        potion.setSplash(true);
        p.getInventory().addItem(potion.toItemStack(10));

        p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
        p.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
        p.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));

        p.updateInventory();
    }

}
