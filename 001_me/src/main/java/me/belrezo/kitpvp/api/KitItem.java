package me.belrezo.kitpvp.api;

import java.util.List;

import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A lobby hotbar item. The listeners recognise it by its display name, so the name must be unique
 * among the lobby items.
 */
public class KitItem {

    private final String name;
    private final Material material;
    private final List<String> lore;

    /**
     * lore may be null for an item without lore.
     */
    public KitItem(String name, Material material, List<String> lore) {
        this.name = name;
        this.material = material;
        this.lore = lore;
    }

    public ItemStack getItem() {
        Item item = new Item(material);
        item.setName(name);
        if (lore != null) {
            item.setLore(lore.toArray(new String[0]));
        }
        return item.getItem();
    }
}
