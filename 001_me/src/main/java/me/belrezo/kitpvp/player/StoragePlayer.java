/*
 * Holds the state a player had before joining, so that unloadPlayer can put it back exactly.
 */
package me.belrezo.kitpvp.player;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Only stores these values and offers no way to change them; subclasses add the live session data.
 */
public abstract class StoragePlayer {

    /**
     * The constructor keeps these arrays as passed, without copying them.
     */
    private final ItemStack[] oldItems;
    private final ItemStack[] oldArmor;
    private final GameMode oldGamemode;
    private final Location oldLocation;
    /**
     * Boxed, and unloadPlayer hands it to setLevel, which takes an int, so a null here would throw
     * when unboxed.
     */
    private final Integer oldLevel;

    public StoragePlayer(ItemStack[] oldItems, ItemStack[] oldArmor, GameMode oldGamemode, Location oldLocation, Integer oldLevel) {
        this.oldItems = oldItems;
        this.oldArmor = oldArmor;
        this.oldGamemode = oldGamemode;
        this.oldLocation = oldLocation;
        this.oldLevel = oldLevel;
    }

    public ItemStack[] getOldItems() {
        return oldItems;
    }

    public ItemStack[] getOldArmor() {
        return oldArmor;
    }

    public GameMode getOldGamemode() {
        return oldGamemode;
    }

    public Location getOldLocation() {
        return oldLocation;
    }

    public Integer getOldLevel() {
        return oldLevel;
    }
}
