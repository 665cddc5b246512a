/*
 * Runs the "tank" command, which selects the Tank kit. It uses the same checks as the hunter
 * command: a player sender, no arguments, a name in kitpvp and the kitpvp.tank permission. When
 * the name is newly added to the tank list, it puts on mixed armor, gives a stone sword and
 * applies a long slowness. Because the armor setters replace the slots directly, any armor already
 * worn is overwritten.
 */
package me.BELREZO.Kits;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class COMMAND_tank implements CommandExecutor {
	private KitPvP plugin;
	public COMMAND_tank(KitPvP Main) {
		plugin = Main;

	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("tank")&& sender instanceof Player) {
			Player p = (Player) sender;
			
			if (args.length == 0)
			{
				// Have permission to use the kit
				if(plugin.kitpvp.contains(p.getName()))
				if(p.hasPermission("kitpvp.tank")){
			
					plugin.clearKits(p);
					// Items are handed out only when the name was not already in the tank list
					// after clearKits.
					if (!plugin.tank.contains(p.getName())){			
						plugin.tank.add(p.getName());
					
						plugin.loadnewKit(p);
			
			p.sendMessage(plugin.prefix + "§eYou select the kit §3Tank");
			//Rüstung
			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemStack helmet = new ItemStack(Material.GOLD_HELMET);
			ItemStack leggings = new ItemStack(Material.GOLD_LEGGINGS);
			p.getInventory().setLeggings(leggings);
			ItemStack boots = new ItemStack(Material.GOLD_BOOTS);
			p.getInventory().setBoots(boots);
			p.getInventory().setChestplate(chestplate);
			p.getInventory().setHelmet(helmet);
			//Schwert
			

			ItemStack sword = new ItemStack(Material.STONE_SWORD);
			p.getInventory().addItem(sword);
			//SlowEffekt effekt
			final PotionEffect effect1 = new PotionEffect(PotionEffectType.SLOW, 2000, 0);
			p.addPotionEffect(effect1);
			p.updateInventory();
		
				}
				}
			}
			
		}
		// Returns true even when no kit was given.
		return true;
	}

}
