/*
 * Gives the command sender a bone item renamed "Kit Selector"; the sender is always treated as a
 * player.
 */
package me.BELREZO.KitPvP;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OpenInv implements CommandExecutor {
	private KitPvP plugin;
	public OpenInv(KitPvP Main) {
		plugin = Main;

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player)sender;
		ItemStack inventar = new ItemStack(Material.BONE);
		ItemMeta metainv = inventar.getItemMeta();
		metainv.setDisplayName("§b§lKit Selector");
		inventar.setItemMeta(metainv);
		// addItem fills the first free slot, and whatever does not fit is returned and ignored
		// here.
		p.getInventory().addItem(inventar);
	
		return true;
		}
}
