/*
 * Archer kit with id 1: an Infinity bow plus a single arrow, which is enough because Infinity
 * keeps the arrow from being used up.
 */
package me.belrezo.kitpvp.kits;

import java.util.List;

import me.belrezo.kitpvp.api.kit.Kit;
import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Archer extends Kit {

    public Archer(String name, List<String> description, int price, Material item) {
        super(1, name, description, price, item);
    }

    @Override
    public void getItems(Player p) {
        Item bow = new Item(Material.BOW);
        bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
        p.getInventory().addItem(bow.getItem());
        p.getInventory().addItem(new ItemStack(Material.ARROW));
        // Sends the changed inventory to the client.
        p.updateInventory();
    }
}
