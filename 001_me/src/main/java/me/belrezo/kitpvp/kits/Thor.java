/*
 * Gives an armoured kit with a named iron axe and a FLY stick that launches the player forward and
 * up, with a ten-second cooldown. Both handlers share the flight list of names: the launch adds
 * the player's name, a delayed task removes it, and while the name is present any flight toggle is
 * cancelled.
 */
package me.belrezo.kitpvp.kits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.manager.Messages;
import me.belrezo.kitpvp.manager.SoundManager;
import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Thor implements Kit, Listener {
	
	/**
	 * Names of players whose launch is cooling down. onFligh reads this list too, so both handlers
	 * must key it by getName.
	 */
	private ArrayList<String> flight = new ArrayList<String>();

	
	@EventHandler
	public void onItemUse(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		if (!KitManager.isKit(this, p)) return;
		if (p.getItemInHand() == null || p.getItemInHand().getItemMeta() == null) return;
		if (!p.getItemInHand().equals(Material.AIR)) {
			if ((e.getAction() == Action.RIGHT_CLICK_AIR) | (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
				if ("FLY".equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName())) {
					if (flight.contains(p.getName()))return;
						World w = p.getWorld();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						// Player.playEffect and playSound send the effect and sound only to this
						// player, at their current position.
						p.playEffect(new Location(w, x,y,z), Effect.ENDER_SIGNAL, 10);
						p.playSound(new Location(w, x,y,z), SoundManager.getSound(SoundManager.Sound.BLAZE_HIT), 10.0F, 10.0F);
						// Twice the look direction, with Y replaced by 1.1. For example, looking
						// level along +X gives a velocity of (2, 1.1, 0).
						final Vector v = p.getLocation().getDirection().multiply(2.0D).setY(1.1D);
							// Flight is allowed but not started. onFligh then cancels any attempt
							// to toggle it on while the name is in the list.
							p.setAllowFlight(true);
							p.setFlying(false);
							p.sendMessage(Messages.getPrefix() + "§5You need to wait 10 seconds.");
							flight.add(p.getName());
							p.setVelocity(v);
							Bukkit.getScheduler().scheduleSyncDelayedTask(KitPvP.getInstance(), new Runnable() {
								@Override
								public void run() {
									 flight.remove(p.getName());
									 p.setAllowFlight(false);
								}
							}, 200L);
						}
					}
				}
			}
	
	
	@EventHandler
	public void onFligh(PlayerToggleFlightEvent e){
		final Player p = e.getPlayer();
		if (!flight.contains(p.getName())) return;
		// Creative players keep their normal flight toggle.
		if (p.getGameMode() == GameMode.CREATIVE) return;
		e.setCancelled(true);
	}
	
	@Override
		public void getItems(Player p) {
			ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
			p.getInventory().setChestplate(chestplate);
			ItemStack leggins = new ItemStack(Material.CHAINMAIL_LEGGINGS);
			p.getInventory().setLeggings(leggins);
			ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
			p.getInventory().setHelmet(helmet);
			ItemStack boots = new ItemStack(Material.CHAINMAIL_BOOTS);
			p.getInventory().setBoots(boots);
			Item sword = new Item(Material.IRON_AXE);
			sword.setName("Mj\ufffdlnir"); 
			p.getInventory().addItem(new ItemStack[] {sword.getItem()});
			Item i = new Item(Material.STICK);
			i.setName("FLY");
			// The axe and the stick go into the first free slots. onItemUse finds the stick only
			// by its display name FLY, compared without regard to case.
			p.getInventory().addItem(new ItemStack[] {i.getItem()});
			p.updateInventory();
		}
	@Override
		public String getName(){
			return "Thor";
		}
	@Override
		public int getPrice(){
			return 6500;
		}
	@Override
		public Material getItem(){
			return Material.IRON_AXE;
		}
	@Override
		public List<String> getDescription() {
			return Arrays.asList("You can get an gavel and can fly for some seconds");
		}
}
