/*
 * Runs the "hunter" command, which selects the Hunter kit. It acts only for a player sender with
 * no arguments whose name is in the kitpvp list and who has the kitpvp.hunter permission. After
 * clearKits, a name not yet in the hunter list is added and the wooden sword is given. KitHunter
 * checks that same hunter list when the player hits someone.
 */
package me.BELREZO.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class COMMAND_hunter implements CommandExecutor {
	private KitPvP plugin;
	public COMMAND_hunter(KitPvP Main) {
		plugin = Main;

	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("hunter")&& sender instanceof Player) {
			Player p = (Player) sender;
			
			if (args.length == 0)
			{
				// Have permission to use the kit
				if(plugin.kitpvp.contains(p.getName()))
				if(p.hasPermission("kitpvp.hunter")){
			
					plugin.clearKits(p);
					// If the name is still in the hunter list after clearKits, nothing is given
					// and no message is sent.
					if (!plugin.hunter.contains(p.getName())){			
						plugin.hunter.add(p.getName());
					
						plugin.loadnewKit(p);
			
			p.sendMessage(plugin.prefix + "§eYou select the kit §3Hunter");
			//Schwert
			

			ItemStack sword = new ItemStack(Material.WOOD_SWORD);
			p.getInventory().addItem(sword);
			// Volume 3 and pitch 2.
			p.playSound(p.getLocation(), Sound.AMBIENCE_THUNDER, 3, 2);
			p.updateInventory();
		
				}
				}
			}
			
		}
		// Returns true on every path, so the server never shows the command's usage text, even
		// when a check failed.
		return true;
	}

}
