/*
 * Defines what every kit exposes: a name, price, material and description.
 */
package me.BELREZO.KitPvP.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public interface Kit {

	/**
	 * Returns nothing, so implementations must act on the given player directly.
	 */
	public void getItems(Player p);
	public String getName();
	public int getPrice();
	public Material getItem();
	public String getDesc();
	
}
