/*
 * Gives an iron and chainmail kit with an iron axe and a stick named FLY, and, as a listener
 * registered in the constructor, turns a right-click with that stick into a leap. The player must
 * be in the plugin's kitpvp and thor collections. The flight collection serves as a cooldown: a
 * name is added at the leap and removed, with flight permission turned off, by a task 100 ticks
 * later.
 */
package me.BELREZO.KitPvP.Kits;

import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Methods.Item;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Thor implements Listener {

	private KitPvP plugin;

	public Thor(KitPvP Main)
	{
		plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, Main);
	}

	public static void giveInventory(Player p)
	{
		// ARMOR
		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		p.getInventory().setChestplate(chestplate);
		ItemStack leggins = new ItemStack(Material.CHAINMAIL_LEGGINGS);
		p.getInventory().setLeggings(leggins);
		ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
		p.getInventory().setHelmet(helmet);
		ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
		p.getInventory().setBoots(boots);
		// AXE
		ItemStack sword = new ItemStack(Material.IRON_AXE);
		p.getInventory().addItem(new ItemStack[]{sword});
		// FLY
		Item i = new Item(Material.STICK);
		i.setName("FLY");
		p.getInventory().addItem(new ItemStack[]{i.getItem()});
		p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
		p.updateInventory();
	}

	@EventHandler
	public void onItemUse(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if(!plugin.kitpvp.contains(p.getName()))
			return;
		if(!plugin.thor.contains(p.getName()))
			return;
		// Only right-clicks on air or on a block go on; the single | evaluates both comparisons.
		if(!((e.getAction() == Action.RIGHT_CLICK_AIR) | (e.getAction() == Action.RIGHT_CLICK_BLOCK)))
			return;
		try {
			// With an empty hand or an item with no display name, this chain hits a null and
			// throws, and the catch below ends the handler quietly.
			if(!e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("FLY"))
				return;
			if(plugin.flight.contains(p.getName()))
				return;
			World w = p.getWorld();
			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			p.playEffect(new Location(w, x, y, z), Effect.ENDER_SIGNAL, 10);
			p.playSound(new Location(w, x, y, z), Sound.BLAZE_HIT, 10, 10);
			// The look direction is scaled by 1.7 and its vertical part replaced with 0.9, so
			// looking level gives 1.7 forward and 0.9 up, while looking straight down gives 0.9
			// straight up.
			Vector v = p.getLocation().getDirection().multiply(1.7).setY(0.9);
			p.setAllowFlight(true);
			p.setFlying(false);
			p.sendMessage("§7[§5KitPvP§7] §5You need to wait 5 seconds");
			plugin.flight.add(p.getName());
			p.setVelocity(v);
			// 100 ticks is 5 seconds at 20 per second, matching the message; the task runs on the
			// main server thread.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, 
			new Runnable()
			{
				public void run()
				{
					plugin.flight.remove(p.getName());
					p.setAllowFlight(false);
				}
			}
			, 100L);
		} catch(Exception ex)
		{
			return;
		}
	}
}
