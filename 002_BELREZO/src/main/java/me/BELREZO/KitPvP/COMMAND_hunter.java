/*
 * Runs the hunter command for a player who gives no arguments. It first takes the player's name
 * off the luna, belrezo and archer kit lists, clearing the inventory for each list the name was
 * on. If the name is already on the hunter list, it only sends a notice. Otherwise it adds the
 * name, empties the inventory, fills food and gives a wooden sword. The hunter list filled here is
 * the one the damage listener checks.
 */
package me.BELREZO.KitPvP;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class COMMAND_hunter implements CommandExecutor{
	private KitPvP plugin;

	  public COMMAND_hunter(KitPvP Main) { this.plugin = Main; }

	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { if (cmd.getName().equalsIgnoreCase("hunter")) {

	  if ((sender instanceof Player)) {
	    Player p = (Player)sender;
	    if (args.length == 0) {
	    	
	    	  if (plugin.luna.contains(p.getName())) {
	    		  plugin.luna.remove(p.getName());
	    		  p.getInventory().clear();
	    		  }
	    	  if (plugin.belrezo.contains(p.getName())) {
	    		  plugin.belrezo.remove(p.getName());
	    		  p.getInventory().clear();
	    	  }
	    	  if (plugin.archer.contains(p.getName())) {
	    		  plugin.archer.remove(p.getName());
	    		  p.getInventory().clear();
	    	  }
	    	  
	    	  if(plugin.hunter.contains(p.getName())) {
	    		  p.sendMessage(plugin.prefix + "§cDu hast das kit §3Hunter §cbereits");
	    	  }
	    	  else {
	    		  // Every other kit list (tank, police, ...) is left too.
	    		  plugin.clearKits(p);
	    		  plugin.hunter.add(p.getName());
		  p.getInventory().clear();
		  p.setFoodLevel(20);
		  p.sendMessage(plugin.prefix + "§eDu hast das Kit §3Hunter §eausgewaehlt");
		  ItemStack sword = new ItemStack(Material.WOOD_SWORD);
		  p.getInventory().addItem(new ItemStack[] { sword });
		  	p.setHealthScale(20.0);
		}
		return true;
}
}
}
		// Reached when the sender is not a player or arguments were given; false makes Bukkit show
		// the command's usage text.
		return false;

}
}
