/*
 * Abstract base for a kit: an id, a name, description lines, a price and a menu material, all
 * fixed when it is built. Each subclass fills in getItems. Because it is a Listener, a subclass
 * can also handle Bukkit events once it is registered.
 */
package me.belrezo.kitpvp.api.kit;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public abstract class Kit implements Listener {

    private final String name;
    private final List<String> description;
    private final int price;
    private final Material item;
    private final Integer id;

    public Kit(Integer id, String name, List<String> description, int price, Material item) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.item = item;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public Material getItem() {
        return item;
    }

    public List<String> getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Each subclass implements this to hand its contents to the given player; despite the name it
     * returns nothing.
     */
    public abstract void getItems(Player p);

}
