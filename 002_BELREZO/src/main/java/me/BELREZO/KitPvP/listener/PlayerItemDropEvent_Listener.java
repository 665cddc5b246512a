/*
 * Inside the arena, dropping a bowl is allowed but the item entity is removed at once, so bowls
 * disappear, and any other drop is cancelled. Outside the arena, drops are left allowed.
 */
package me.BELREZO.KitPvP.listener;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerItemDropEvent_Listener implements Listener {

	private KitPvP plugin;

	public PlayerItemDropEvent_Listener(KitPvP Main) {
		this.plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		ItemStack mat = new ItemStack(Material.BOWL);
		if (plugin.kitpvp.contains(p.getName())) {
			// isSimilar compares type and meta but ignores the amount, so a stack of plain bowls
			// matches.
			if (e.getItemDrop().getItemStack().isSimilar(mat)) {
				e.setCancelled(false);
				e.getItemDrop().remove();
			} else {
				e.setCancelled(true);
			}
		} else {
			e.setCancelled(false);
		}

	}
}
