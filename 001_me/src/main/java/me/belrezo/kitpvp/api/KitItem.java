package me.belrezo.kitpvp.api;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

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
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        if (lore != null) {
            itemMeta.setLore(lore);
        }
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
