/*
 * Wraps a single ItemStack that each setter changes in place; getItem returns that same stack, so
 * calls made after handing it out still change it.
 */
package me.belrezo.kitpvp.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an ItemStack step by step; getItem returns the stack built so far.
 */
public class Item {

    private final ItemStack itemStack;

    public Item(Material material) {
        this(material, 1);
    }

    public Item(Material material, int amount) {
        this.itemStack = new ItemStack(material, amount);
    }

    public void setName(String name) {
        // getItemMeta gives a copy, so each meta change only takes effect once it is written back
        // with setItemMeta.
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemStack.setItemMeta(itemMeta);
    }

    public void addLore(String line) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        // An item without lore starts a new list; e.g. lore ["a"] and addLore("b") give ["a",
        // "b"].
        List<String> lore = itemMeta.getLore() == null ? new ArrayList<>() : new ArrayList<>(itemMeta.getLore());
        lore.add(line);
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
    }

    public void setLore(String... lines) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        // Replaces the whole lore; calling it with no lines leaves an empty lore.
        itemMeta.setLore(new ArrayList<>(Arrays.asList(lines)));
        itemStack.setItemMeta(itemMeta);
    }

    /**
     * Levels above the enchantment's normal maximum are allowed.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        itemStack.addUnsafeEnchantment(enchantment, level);
    }

    @SuppressWarnings("deprecation")
    public void setData(int data) {
        // The value is cast to short, so it must stay within 0 to 32767; e.g. 15 for a black
        // stained glass pane on old servers.
        itemStack.setDurability((short) data);
    }

    public void hideFlags() {
        ItemMeta itemMeta = itemStack.getItemMeta();
        // Hides every flag the running server's ItemFlag enum knows.
        itemMeta.addItemFlags(ItemFlag.values());
        itemStack.setItemMeta(itemMeta);
    }

    public ItemStack getItem() {
        return itemStack;
    }
}
