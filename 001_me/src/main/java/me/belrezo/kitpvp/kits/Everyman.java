/*
 * Lets a player with the stick copy another kitpvp player's kit items by right-clicking them, and
 * still keeps them registered as Everyman. The swap goes through KitManager: the player's own kit
 * is removed, the target's kit is set and given, and then the registered kit is replaced by
 * Everyman again.
 */
package me.belrezo.kitpvp.kits;

import java.util.Arrays;
import java.util.List;

import me.belrezo.kitpvp.KitPvP;
import me.belrezo.kitpvp.manager.Messages;
import me.belrezo.kitpvp.utils.Item;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Everyman implements Kit, Listener {
	
	public static void giveInventory(Player p) {	
			Item i = new Item(Material.STICK);
			i.setName("Get the kit from an other Player <RIGHT_CLICK>");
			p.getInventory().setItem(6, i.getItem());
			p.updateInventory();
		}
	
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		if (!(e.getRightClicked() instanceof Player)) return;
				Item i = new Item(Material.STICK);
				i.setName("Get the kit from an other Player <RIGHT_CLICK>");
				if (p.getItemInHand().isSimilar(i.getItem())) {
					Player rc = (Player) e.getRightClicked();
					if (KitPvP.getInstance().kitpvp.contains(rc)) {
						// Health is saved before the swap and restored after it, so copying a kit
						// does not change the copier's health.
						double h = p.getHealth();
						KitManager.remove(p);		
						Kit k = KitManager.getKit(rc);
						KitManager.setKit(p, k);
					    KitManager.giveKit(p);	
						// Puts the stick back in slot 6, whatever the copied kit placed there, so
						// the player can copy again.
						p.getInventory().setItem(6, i.getItem());
					    p.updateInventory();
					    p.sendMessage(Messages.getKitEveryman(KitManager.getKitName(k), rc));	
					    p.setHealth(h);
					    // Resets the registered kit to Everyman while the copied items stay, so
					    // from here on KitManager reports Everyman for this player, not the copied
					    // kit.
					    KitManager.remove(p);
					    KitManager.setKit(p, "Everyman");
					    // Slot 8 gets a Glowstone Dust whose name starts with a colour code and
					    // reads back to lobby.
					    Item l = new Item(Material.GLOWSTONE_DUST);
						l.setName("§cback to lobby");
						p.getInventory().setItem(8, l.getItem());
					}
				}
	}
	
	@Override
	public void getItems(Player p){
		Item i = new Item(Material.STICK);
			i.setName("Get the kit from an other Player <RIGHT_CLICK>");
			p.getInventory().setItem(6, i.getItem());
		p.updateInventory();
	}
	@Override
	public String getName(){
		return "Everyman";
	}
	@Override
	public int getPrice(){
		return 25000;
	}
	@Override
	public Material getItem(){
		return Material.SKULL_ITEM;
	}
	@Override
		public List<String> getDescription() {
			return Arrays.asList("You can get the items from the other players", "by right-clicking you stick");
		}

}
