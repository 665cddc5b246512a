/*
 * A kit named YourKit that costs 1000, shows an arrow as its icon, has one description line and
 * gives no items.
 */
package me.belrezo.kitpvp.kits;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Test implements Kit{
	
	public Test() {
		
	}

	@Override
	public void getItems(Player p) {
	}

	@Override
	public String getName() {
		return "YourKit";
	}

	@Override
	public int getPrice() {
		return 1000;
	}

	@Override
	public Material getItem() {
		return Material.ARROW;
	}

	@Override
	public List<String> getDescription() {
		return Arrays.asList("Your description");
	}

}
