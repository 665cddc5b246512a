/*
 * Runs the kit-selection menu of a KitPvP plugin. A right click with the named hotbar item opens a
 * 45-slot chest menu, and a click in that menu puts the player's name into one of the plugin's
 * per-kit name lists. When Points.check() is true, the menu shows prices and ownership read from
 * Kits.yml, and paid kits are bought through Points.removePoints before the unlock is written
 * back; otherwise every kit can be picked for free. The static kits configuration and the plugin's
 * lists are shared state: clearKits removes a player's old choice before each new one, and
 * giveKit, getKit and getKitName later read those lists to equip or name the chosen kit. The
 * constructor must run before any static method, because they all reach the lists through the
 * static plugin field.
 */
package me.BELREZO.KitPvP.Manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import me.BELREZO.KitPvP.Item;
import me.BELREZO.KitPvP.KitPvP;
import me.BELREZO.KitPvP.Kits.Archer;
import me.BELREZO.KitPvP.Kits.CaptainAmerika;
import me.BELREZO.KitPvP.Kits.CaptainCold;
import me.BELREZO.KitPvP.Kits.Enderman;
import me.BELREZO.KitPvP.Kits.Everyman;
import me.BELREZO.KitPvP.Kits.Flash;
import me.BELREZO.KitPvP.Kits.Hulk;
import me.BELREZO.KitPvP.Kits.Hunter;
import me.BELREZO.KitPvP.Kits.Link;
import me.BELREZO.KitPvP.Kits.Police;
import me.BELREZO.KitPvP.Kits.Potter;
import me.BELREZO.KitPvP.Kits.Skorpion;
import me.BELREZO.KitPvP.Kits.Soupmaster;
import me.BELREZO.KitPvP.Kits.Tank;
import me.BELREZO.KitPvP.Kits.Thor;
import me.BELREZO.KitPvP.Kits.Warrior;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

/**
 * One instance is both the event listener and the holder of the slot layout. Kit state itself
 * lives in the plugin's lists and the static Kits.yml configuration, so every instance and the
 * static helpers see the same data.
 */
public class KitManager implements Listener{

    /**
     * Static so that giveKit, getKit, getKitName and clearKits can reach the plugin's kit lists
     * without an instance. It stays null until the constructor runs, and a static call before that
     * throws a NullPointerException.
     */
    private static KitPvP plugin;
    
    public KitManager(KitPvP Main){

    	plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this,plugin);
		
	}
    
    
    
    
    /**
     * Menu slot index of each kit icon, used by both menu builders. The even values from 0 to 30
     * fill a 9-wide grid row by row: CaptainColdSlot 30 is row 30/9 = 3, column 30%9 = 3, counting
     * from zero. Any value must stay below 45, the menu size.
     */
    private int HunterSlot = 0;
    private int ArcherSlot = 2;
    private int WarriorSlot = 4;
    private int PoliceSlot = 6;
    private int TankSlot = 8;
    private int LinkSlot = 10;
    private int SkorpionSlot = 12;
    private int SoupmasterSlot = 14;
    private int PotterSlot = 16;
    private int FlashSlot = 18;
    private int ThorSlot = 20;
    private int CaptainAmerikaSlot = 22;
    private int HulkSlot = 24;
    private int EndermanSlot = 26;
    private int EverymanSlot = 28;
    private int CaptainColdSlot = 30;
    

	
	/**
	 * The path is relative to the server's working directory, so the file resolves to
	 * plugins/uKitPvP/Kits.yml under wherever the server was started.
	 */
	private static File file = new File("plugins/uKitPvP", "Kits.yml");
	/**
	 * Loaded once, when the class is initialised, and kept in memory afterwards. Every ownership
	 * read goes to this object, and every write saves the whole object back to the file.
	 */
	private static FileConfiguration kits = YamlConfiguration.loadConfiguration(file);
	
	
	/**
	 * Opens one of the two kit menus, or leaves the game, depending on the display name of the
	 * item the player right-clicks with.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		// Only right clicks, in the air or on a block, are handled; left clicks and physical
		// actions fall through without effect.
		if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK){
			// With an empty hand, or an item without a display name, the lookups below can throw.
			// The catch block ignores any such exception, so the click simply does nothing.
			try {
				// Display names are compared ignoring letter case, but every character must match,
				// format codes included. An item renamed any other way does not open the menu.
				if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§l§bKITS")){
					// Points.check() chooses between the priced menu and the free menu. onInvClick
					// makes the same choice again on every click, so the menu that was opened and
					// the branch that handles its clicks agree only while that result stays the
					// same.
					if(Points.check()){
						openInv(p);
					}else{
						openInvwithoutPoints(p);
					}

				}
				// Checked on its own rather than with else, but a name cannot equal both strings,
				// so at most one of the two actions runs per click.
				if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§l§cEXIT")){
					// performCommand runs the command as if the player had typed it, so that
					// command's usual handling and permission checks apply.
					p.performCommand("kitpvp leave");

				}				
				
			} catch (Exception ex) {

			}
		}
	}	
	

	/**
	 * Turns a click in the kit menu into a kit selection, and in points mode also into a purchase.
	 * At the end of the block the click is always cancelled, so the icons cannot be taken out of
	 * the menu.
	 */
	@EventHandler
	public void onInvClick(InventoryClickEvent e){
		// The cast assumes the clicking entity is a Player, which is the case for clicks made by
		// players in their open inventory.
		Player p = (Player) e.getWhoClicked();
		// Both menu builders give their inventory this same title, so clicks in either menu arrive
		// here. Clicks in any other inventory are left untouched, not even cancelled.
		if(e.getInventory().getName().equalsIgnoreCase("§b§lKITS")){
			try {

  				// In this points branch, PlayerManager.giveItems(p) runs at the end of the chain
  				// after every click whose name lookups did not throw. That includes clicks on
  				// items that match no kit and purchases that failed.
  				if(Points.check()){
				// Hunter and Archer are free: they need no ownership check and no price, and
				// firstjoin writes no Kits.yml key for them.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Hunter")){
					// Removing the name from every kit list first means the player ends up in this
					// list alone. giveKit would otherwise equip two kits, and getKit would report
					// whichever list it checks first.
					clearKits(p);
					plugin.hunter.add(p.getName());
					p.closeInventory();
					p.sendMessage(Messages.Prefix()+Messages.kitselection("Hunter"));
					p.updateInventory();
					

				}
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Archer")){
					clearKits(p);
					plugin.archer.add(p.getName());
					p.sendMessage(Messages.Prefix()+Messages.kitselection("Archer"));
					p.closeInventory();
					p.updateInventory();	
					
				}
				// Buy-or-use: if Kits.yml already marks the kit as owned, it is only selected.
				// Otherwise, only when removePoints takes the price, the unlock is saved and the kit is selected.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Soupmaster")){
					String st = "Soupmaster";
					// A missing key reads as false, so a player with no entry in Kits.yml is
					// treated as owning nothing and is asked to pay.
					if(check(p,st)){
						clearKits(p);
						plugin.soupmaster.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Soupmaster.getPrice())){
						// The unlock is written to Kits.yml before the kit is selected, so it is
						// already saved even if one of the later calls throws into the catch
						// block.
						changeConfig(p,st);
						clearKits(p);
						plugin.soupmaster.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}
				// The string st is the Kits.yml key. It must match the key firstjoin writes
				// exactly, or check and changeConfig would read and write a different path from
				// the one created at first join.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Warrior")){
					String st = "Warrior";
					if(check(p,st)){
						clearKits(p);
						plugin.warrior.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Warrior.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.warrior.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Tank")){
					String st = "Tank";
					if(check(p,st)){
						clearKits(p);
						plugin.tank.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Tank.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.tank.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Police")){
					String st = "Police";
					if(check(p,st)){
						clearKits(p);
						plugin.police.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Police.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.police.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Skorpion")){
					String st = "Skorpion";
					if(check(p,st)){
						clearKits(p);
						plugin.skorpion.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Skorpion.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.skorpion.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Link")){
					String st = "Link";
					if(check(p,st)){
						clearKits(p);
						plugin.link.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Link.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.link.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Potter")){
					String st = "Potter";
					if(check(p,st)){
						clearKits(p);
						plugin.potter.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Potter.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.potter.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Thor")){
					String st = "Thor";
					if(check(p,st)){
						clearKits(p);
						plugin.thor.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Thor.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.thor.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
								
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5CaptainAmerika")){
					String st = "CaptainAmerika";
					if(check(p,st)){
						clearKits(p);
						plugin.captainamerika.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,CaptainAmerika.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.captainamerika.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Flash")){
					String st = "Flash";
					if(check(p,st)){
						clearKits(p);
						plugin.flash.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Flash.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.flash.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Hulk")){
					String st = "Hulk";
					if(check(p,st)){
						clearKits(p);
						plugin.hulk.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Hulk.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.hulk.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Enderman")){
					String st = "Enderman";
					if(check(p,st)){
						clearKits(p);
						plugin.enderman.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Enderman.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.enderman.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Everyman")){
					String st = "Everyman";
					if(check(p,st)){
						clearKits(p);
						plugin.everyman.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,Everyman.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.everyman.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5CaptainCold")){
					String st = "CaptainCold";
					if(check(p,st)){
						clearKits(p);
						plugin.captaincold.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}else if(Points.removePoints(p,CaptainCold.getPrice())){
						changeConfig(p,st);
						clearKits(p);
						plugin.captaincold.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection(st));
						p.closeInventory();
						p.updateInventory();
					}
					
				}PlayerManager.giveItems(p);
				}  else{
					// Free branch: every kit is selected directly, without reading Kits.yml and
					// without touching points. This branch does not call PlayerManager.giveItems.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Hunter")){
						clearKits(p);
						plugin.hunter.add(p.getName());
						p.closeInventory();
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Hunter"));
						p.updateInventory();
						
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Archer")){
						clearKits(p);
						plugin.archer.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Archer"));
						p.closeInventory();
						p.updateInventory();	
						
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Soupmaster")){
							clearKits(p);
							plugin.soupmaster.add(p.getName());
							p.sendMessage(Messages.Prefix()+Messages.kitselection("Soupmaster"));
							p.closeInventory();
							p.updateInventory();
							}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Warrior")){
						clearKits(p);
						plugin.warrior.add(p.getName());
						p.closeInventory();
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Warrior"));
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Tank")){
						clearKits(p);
						plugin.tank.add(p.getName());
						p.closeInventory();
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Tank"));
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Police")){
						clearKits(p);
						plugin.police.add(p.getName());
						p.closeInventory();
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Police"));
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Skorpion")){
						clearKits(p);
						plugin.skorpion.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Skorpion"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Link")){
						clearKits(p);
						plugin.link.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Link"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Potter")){
						clearKits(p);
						plugin.potter.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Potter"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Thor")){
						clearKits(p);
						plugin.thor.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Thor"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5CaptainAmerika")){
						clearKits(p);
						plugin.captainamerika.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("CaptainAmerika"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Flash")){
						clearKits(p);
						plugin.flash.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Flash"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Hulk")){
						clearKits(p);
						plugin.hulk.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Hulk"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Enderman")){
						clearKits(p);
						plugin.enderman.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Enderman"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Everyman")){
						clearKits(p);
						plugin.everyman.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("Everyman"));
						p.closeInventory();
						p.updateInventory();
					}
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5CaptainCold")){
						clearKits(p);
						plugin.captaincold.add(p.getName());
						p.sendMessage(Messages.Prefix()+Messages.kitselection("CaptainCold"));
						p.closeInventory();
						p.updateInventory();
					}
					
					// An item with this exact display name runs the "kit leave" command as the
					// player and then closes the menu.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cLeft the Game")){
						p.performCommand("kit leave");
						p.closeInventory();
					}
					
				}	
			} catch (Exception ex) {		}

			
			// This line sits outside the try block, so it also runs when a lookup above throws,
			// for example after a click on an empty slot. Every click in the kit menu is therefore
			// cancelled and no icon can be moved.
			e.setCancelled(true);
		}
	}
	
	
	/**
	 * Equips the Hunter kit. PlayerManager.loadInventory runs first and the kit's giveInventory
	 * runs second, so whatever the kit sets is applied after the loaded inventory. giveKit calls
	 * this when the player's name is in the hunter list.
	 */
	public static void Hunter(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Hunter.giveInventory(p);
		// Resends the whole inventory to the client so the new items show at once.
		p.updateInventory();

	}
	
	/**
	 * Each kit method from here down to CaptainCold follows the same three steps as Hunter. They
	 * differ only in which kit class's giveInventory fills the inventory.
	 */
	public static void Archer(Player p){
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Archer.giveInventory(p);
		p.updateInventory();

	}

	
	public static void Warrior(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Warrior.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Tank(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Tank.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Police(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Police.giveInventory(p);
		p.updateInventory();
		
	}
	
	/**
	 * The Skorpion kit's own giveInventory decides the items; this method only fixes the order of
	 * load, give and resend.
	 */
	public static void Skorpion(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Skorpion.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Link(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Link.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Thor(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Thor.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void CaptainAmerika(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.CaptainAmerika.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Flash(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Flash.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Hulk(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Hulk.giveInventory(p);
		p.updateInventory();
		
	}
	

    
	/**
	 * Soupmaster is loaded the same way as the others. Its purchase state is kept under the key
	 * "Soupmaster" in Kits.yml.
	 */
	public static void Soupmaster(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Soupmaster.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Potter(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Potter.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Enderman(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Enderman.giveInventory(p);
		p.updateInventory();
		
	}
	
	public static void Everyman(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.Everyman.giveInventory(p);
		p.updateInventory();
		
	}
	
	
	/**
	 * Last of the per-kit loaders. A new kit needs an entry in each of these places: a method
	 * here, branches in giveKit, getKit, getKitName and clearKits, an icon in both menus, a block
	 * in both click branches, and a key in firstjoin.
	 */
	public static void CaptainCold(Player p) {
		PlayerManager.loadInventory(p);
		me.BELREZO.KitPvP.Kits.CaptainCold.giveInventory(p);
		p.updateInventory();
		
	}
	
//---------------------------------------Kits.yml----------------------------------------
	
	public static void firstjoin(Player p){
		// Creates the player's Kits.yml entry only when the lookup under the player's UUID finds
		// nothing. An existing entry is left as it is, so earlier purchases are kept, and a
		// permission granted later does not unlock kits through this method.
		if(kits.contains(getUUID(p) + ".")){
			
		}else{ 
			// With kitpvp.unlockall, all fourteen paid kit flags are written as true; without it,
			// all fourteen are written as false. Hunter and Archer get no flag because they are
			// free.
			if(p.hasPermission("kitpvp.unlockall")){
				// Keys start with the UUID, so a player who changes name keeps their unlocks. The
				// stored PlayerName is written here but is not read anywhere in this class.
				kits.set(getUUID(p) + "." + "PlayerName", p.getName());
			
				kits.set(getUUID(p) + "." + "Warrior", true);
				kits.set(getUUID(p) + "." + "Police", true);
				kits.set(getUUID(p) + "." + "Tank", true);
				kits.set(getUUID(p) + "." + "Link", true);
				kits.set(getUUID(p) + "." + "Skorpion", true);
				kits.set(getUUID(p) + "." + "Soupmaster", true);
				kits.set(getUUID(p) + "." + "Potter", true);
				kits.set(getUUID(p) + "." + "Flash", true);
				kits.set(getUUID(p) + "." + "Thor", true);
				kits.set(getUUID(p) + "." + "CaptainAmerika", true);
				kits.set(getUUID(p) + "." + "Hulk", true);
				kits.set(getUUID(p) + "." + "Enderman", true);
				kits.set(getUUID(p) + "." + "Everyman", true);
				kits.set(getUUID(p) + "." + "CaptainCold", true);

				// Saves the whole configuration to Kits.yml. On an IOException the stack trace is
				// printed and the new flags remain only in memory until a later save by firstjoin
				// or changeConfig writes the file again.
				try {
					kits.save(file);
				} catch (IOException e) {
					
					e.printStackTrace();
				}
			} else{
				// Same layout as the branch above with every flag false. check later reads these
				// flags to decide whether a kit is charged.
				kits.set(getUUID(p) + "." + "PlayerName", p.getName());
				kits.set(getUUID(p) + "." + "Warrior", false);
				kits.set(getUUID(p) + "." + "Police", false);
				kits.set(getUUID(p) + "." + "Tank", false);
				kits.set(getUUID(p) + "." + "Link", false);
				kits.set(getUUID(p) + "." + "Skorpion", false);
				kits.set(getUUID(p) + "." + "Soupmaster", false);
				kits.set(getUUID(p) + "." + "Potter", false);
				kits.set(getUUID(p) + "." + "Flash", false);
				kits.set(getUUID(p) + "." + "Thor", false);
				kits.set(getUUID(p) + "." + "CaptainAmerika", false);
				kits.set(getUUID(p) + "." + "Hulk", false);
				kits.set(getUUID(p) + "." + "Enderman", false);
				kits.set(getUUID(p) + "." + "Everyman", false);
				kits.set(getUUID(p) + "." + "CaptainCold", false);
				try {
					kits.save(file);
				} catch (IOException e) {
					
					e.printStackTrace();
				}	
			}
		}
	}
	
	
	/**
	 * Returns the stored flag at "<uuid>.<kit>", for example "<uuid>.Thor". getBoolean yields
	 * false when the path is missing or is not a boolean, so an unknown player or a misspelled kit
	 * name counts as not owned.
	 */
	private boolean check(Player p,String s){
		if(kits.getBoolean(getUUID(p) + "." + s)){
			return true;
		}else{
			return false;
		}	
	}

	
	/**
	 * When the UUID is concatenated with a string it becomes its standard hyphenated text form.
	 * That text is the top-level section name of each player's entry in Kits.yml.
	 */
	private static UUID getUUID(Player p){
		return (p.getUniqueId());
	}
	
	/**
	 * Marks the kit as owned and saves immediately. Nothing in this class ever sets a flag back to
	 * false after a purchase.
	 */
	private void changeConfig(Player p,String s){
		kits.set(getUUID(p) + "." + s, true);
		try {
			// Each purchase rewrites the whole file, so all other players' entries held in memory
			// are written at the same time.
			kits.save(file);
		} catch (IOException e) {
				
			e.printStackTrace();
		}
		
	}
		
	/**
	 * Builds a new priced menu on every call, reading ownership once per paid kit. An owned kit
	 * carries an enchantment instead of a price line. Every item name must match the strings
	 * compared in onInvClick, because that comparison is how a click is mapped back to a kit.
	 */
	private void openInv(Player p){
		// Inventory size must be a multiple of 9; 45 gives five rows with slots 0 to 44. The title
		// must stay equal, ignoring case, to the one onInvClick checks, or clicks would not be
		// handled.
		Inventory inv = Bukkit.createInventory(null,45,"§b§lKITS");
		
		Item hunter = new Item(Material.WOOD_SWORD);
		hunter.setName("§5Hunter");
		hunter.addLore("§7FREE");
		inv.setItem(HunterSlot, hunter.getItem());
		
		Item archer = new Item(Material.BOW);
		archer.setName("§5Archer");
		archer.addLore("§7FREE");
		inv.setItem(ArcherSlot, archer.getItem());
		
		Item warrior = new Item(Material.STONE_SWORD);
		warrior.setName("§5Warrior");
		if(check(p,"Warrior")){
			// The enchantment is only a visual mark of ownership. Owned kits get no price line, so
			// the icon alone shows that clicking selects without a charge.
			warrior.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			// The price shown is fixed text in this string and is not read from
			// Warrior.getPrice(), which is what the click handler actually charges. Both must be
			// changed together to stay consistent.
			warrior.addLore("§7250");
		}
		inv.setItem(WarriorSlot, warrior.getItem());
		
		
		Item tank = new Item(Material.DIAMOND_CHESTPLATE);
		tank.setName("§5Tank");
		if(check(p,"Tank")){
			tank.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			tank.setLore("§71000");
		}
		inv.setItem(TankSlot, tank.getItem());
		
		Item police = new Item(Material.LEASH);
		police.setName("§5Police");
		if(check(p,"Police")){
			police.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			police.setLore("§7750");
		}
		inv.setItem(PoliceSlot, police.getItem());
		
		Item skorpion = new Item(Material.POISONOUS_POTATO);
		skorpion.setName("§5Skorpion");
		if(check(p,"Skorpion")){
			skorpion.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			skorpion.setLore("§72500");
		}
		inv.setItem(SkorpionSlot, skorpion.getItem());
		
		Item link = new Item(Material.EMERALD);
		link.setName("§5Link");
		if(check(p,"Link")){
			link.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			link.setLore("§72000");
		}
		inv.setItem(LinkSlot, link.getItem());
		
		Item  sm = new Item(Material.MUSHROOM_SOUP);
		sm.setName("§5Soupmaster");
		if(check(p,"Soupmaster")){
			sm.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			sm.setLore("§73000");
		}
		inv.setItem(SoupmasterSlot, sm.getItem());
		
		Item  pt = new Item(Material.POTION);
		pt.setData(8229);
		pt.setName("§5Potter");
		if(check(p,"Potter")){
			pt.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			pt.setLore("§73000");
		}
		inv.setItem(PotterSlot, pt.getItem());
		
		Item  th = new Item(Material.IRON_AXE);
		th.setName("§5Thor");
		if(check(p,"Thor")){
			th.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			th.setLore("§76500");
		}
		inv.setItem(ThorSlot, th.getItem());
		
		Item  ca = new Item(Material.MAGMA_CREAM);
		ca.setName("§5CaptainAmerika");
		if(check(p,"CaptainAmerika")){
			ca.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			ca.setLore("§77250");
		}
		inv.setItem(CaptainAmerikaSlot, ca.getItem());
		
		Item  fh = new Item(Material.QUARTZ);
		fh.setName("§5Flash");
		if(check(p,"Flash")){
			fh.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			fh.setLore("§73500");
		}
		inv.setItem(FlashSlot, fh.getItem());
		
		// The Hulk icon uses a material looked up by numeric id plus a data value. The free menu
		// uses a different material for Hulk, and clicks still map correctly because only the
		// display name is compared.
		Item  hk = new Item(Material.getMaterial(351));
		hk.setData(2);
		hk.setName("§5Hulk");
		if(check(p,"Hulk")){
			hk.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			hk.setLore("§78000");
		}
		inv.setItem(HulkSlot, hk.getItem());
		
		Item  em = new Item(Material.ENDER_PEARL);
		em.setName("§5Enderman");
		if(check(p,"Enderman")){
			em.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			em.setLore("§710000");
		}
		inv.setItem(EndermanSlot, em.getItem());
		
		Item  evm = new Item(Material.SKULL_ITEM);
		evm.setSkullOwner("Zombie");
		evm.setName("§5Everyman");
		if(check(p,"Everyman")){
			evm.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			evm.setLore("§725000");
		}
		inv.setItem(EverymanSlot, evm.getItem());
		
		Item  cc = new Item(Material.SNOW_BALL);
		cc.setName("§5CaptainCold");
		if(check(p,"CaptainCold")){
			cc.addEnchantment(Enchantment.DURABILITY, 10);
		}else{
			cc.setLore("§712500");
		}
		inv.setItem(CaptainColdSlot, cc.getItem());
		
		
		// A single placeholder item is placed in the remaining even slots from 32 to 44. Slot 44
		// is the last valid index in a 45-slot menu. Its name matches no kit, so clicking it
		// changes nothing and the click is still cancelled.
		Item i = new Item(Material.getMaterial(351));
		i.setData(8);
		i.setName("§7COMMING SOON");
		inv.setItem(32, i.getItem());
		inv.setItem(34, i.getItem());
		inv.setItem(36, i.getItem());
		inv.setItem(38, i.getItem());
		inv.setItem(40, i.getItem());
		inv.setItem(42, i.getItem());
		inv.setItem(44, i.getItem());
		
		
		p.openInventory(inv);
		
	}
	

	/**
	 * Builds the free menu: same title and kit slots, but with no price lines or ownership marks
	 * and no reading of Kits.yml. Clicks in it are handled by the free branch of onInvClick.
	 */
	private void openInvwithoutPoints(Player p){
		Inventory inv = Bukkit.createInventory(null,45,"§b§lKITS");
		
		Item hunter = new Item(Material.WOOD_SWORD);
		hunter.setName("§5Hunter");
		inv.setItem(HunterSlot, hunter.getItem());
		
		Item archer = new Item(Material.BOW);
		archer.setName("§5Archer");
		inv.setItem(ArcherSlot, archer.getItem());
		
		Item warrior = new Item(Material.STONE_SWORD);
		warrior.setName("§5Warrior");
		inv.setItem(WarriorSlot, warrior.getItem());
		
		
		Item tank = new Item(Material.DIAMOND_CHESTPLATE);
		tank.setName("§5Tank");
		inv.setItem(TankSlot, tank.getItem());
		
		Item police = new Item(Material.LEASH);
		police.setName("§5Police");
		inv.setItem(PoliceSlot, police.getItem());
		
		Item skorpion = new Item(Material.POISONOUS_POTATO);
		skorpion.setName("§5Skorpion");
		inv.setItem(SkorpionSlot, skorpion.getItem());
		
		Item link = new Item(Material.EMERALD);
		link.setName("§5Link");
		inv.setItem(LinkSlot, link.getItem());
		
		Item  sm = new Item(Material.MUSHROOM_SOUP);
		sm.setName("§5Soupmaster");
		inv.setItem(SoupmasterSlot, sm.getItem());
		
		Item  pt = new Item(Material.POTION);
		pt.setData(8229);
		pt.setName("§5Potter");
		inv.setItem(PotterSlot, pt.getItem());
		
		Item  th = new Item(Material.IRON_AXE);
		th.setName("§5Thor");
		inv.setItem(ThorSlot, th.getItem());
		
		Item  ca = new Item(Material.MAGMA_CREAM);
		ca.setName("§5CaptainAmerika");
		inv.setItem(CaptainAmerikaSlot, ca.getItem());
		
		Item  fh = new Item(Material.QUARTZ);
		fh.setName("§5Flash");
		inv.setItem(FlashSlot, fh.getItem());
		
		// Hulk shares the EMERALD material with Link in this menu. The two icons are told apart
		// only by their display names.
		Item  hk = new Item(Material.EMERALD);
		hk.setName("§5Hulk");
		inv.setItem(HulkSlot, hk.getItem());
		
		Item  em = new Item(Material.ENDER_PEARL);
		em.setName("§5Enderman");
		inv.setItem(EndermanSlot, em.getItem());
		
		Item  evm = new Item(Material.SKULL_ITEM);
		evm.setSkullOwner("Zombie");
		evm.setName("§5Everyman");
		inv.setItem(EverymanSlot, evm.getItem());
		
		Item  cc = new Item(Material.SNOW_BALL);
		cc.setName("§5CaptainCold");
		inv.setItem(CaptainColdSlot, cc.getItem());
		
		Item i = new Item(Material.getMaterial(351));
		i.setData(8);
		i.setName("§7COMMING SOON");
		
		Item il = new Item(Material.STAINED_GLASS_PANE);
		il.setName(" ");
		il.setData(15);
		
		// Filler panes go in slot 27 and slots 31 to 35. Their blank name matches no kit, so
		// clicking them only triggers the cancellation.
		inv.setItem(31, il.getItem());
		inv.setItem(32, il.getItem());
		inv.setItem(33, il.getItem());
		inv.setItem(34, il.getItem());
		inv.setItem(35, il.getItem());
		inv.setItem(27, il.getItem());
		
		
		p.openInventory(inv);
		
	}
	

	/**
	 * Equips every kit whose list contains the player's name; a player in no list is left
	 * unchanged. The selection must already have been made in onInvClick, which stores only the
	 * name in a list.
	 */
	public static void giveKit(Player p) {
			// Membership is compared by player name, not UUID, so the lists hold names exactly as
			// getName returned them when the kit was chosen.
			if(plugin.hunter.contains(p.getName())){
				Hunter(p);
			}
			if(plugin.archer.contains(p.getName())){
				Archer(p);
			}
			if(plugin.belrezo.contains(p.getName())){
				
			}
			if(plugin.warrior.contains(p.getName())){
				Warrior(p);
			}
			if(plugin.tank.contains(p.getName())){
				Tank(p);
			}
			if(plugin.police.contains(p.getName())){
				Police(p);
			}
			if(plugin.skorpion.contains(p.getName())){
				Skorpion(p);
			}
			if(plugin.link.contains(p.getName())){
				Link(p);
			}
			if(plugin.thor.contains(p.getName())){
				Thor(p);
			}
			if(plugin.captainamerika.contains(p.getName())){
				CaptainAmerika(p);
			}
			if(plugin.flash.contains(p.getName())){
				Flash(p);
			}
			if(plugin.hulk.contains(p.getName())){
				Hulk(p);
			}
			if(plugin.soupmaster.contains(p.getName())){
				Soupmaster(p);
			}
			if(plugin.enderman.contains(p.getName())){
				Enderman(p);
			}
			if(plugin.potter.contains(p.getName())){
				Potter(p);
			}
			if(plugin.everyman.contains(p.getName())){
				Everyman(p);
			}
			if(plugin.captaincold.contains(p.getName())){
				CaptainCold(p);
			}

		}
	
	/**
	 * Returns the plugin's own list object, not a copy, so adding to or removing from the result
	 * changes kit membership directly. Returns null when the player is in no list; if the name
	 * were in several lists, the first match in this order is returned.
	 */
	public static ArrayList<String> getKit(Player p){
		
		if(plugin.hunter.contains(p.getName())){
			return plugin.hunter;
		}
		if(plugin.archer.contains(p.getName())){
			return plugin.archer;	
		}
		if(plugin.warrior.contains(p.getName())){
			return plugin.warrior;
		}
		if(plugin.tank.contains(p.getName())){
			return plugin.tank;
		}
		if(plugin.police.contains(p.getName())){
			return plugin.police;
		}
		if(plugin.skorpion.contains(p.getName())){
			return plugin.skorpion;
		}
		if(plugin.link.contains(p.getName())){
			return plugin.link;
		}
		if(plugin.thor.contains(p.getName())){
			return plugin.thor;
		}
		if(plugin.captainamerika.contains(p.getName())){
			return plugin.captainamerika;
		}
		if(plugin.flash.contains(p.getName())){
			return plugin.flash;
		}
		if(plugin.hulk.contains(p.getName())){
			return plugin.hulk;
		}
		if(plugin.soupmaster.contains(p.getName())){
			return plugin.soupmaster;
		}
		if(plugin.enderman.contains(p.getName())){
			return plugin.enderman;
		}
		if(plugin.potter.contains(p.getName())){
			return plugin.potter;
		}
		if(plugin.everyman.contains(p.getName())){
			return plugin.everyman;
		}
		if(plugin.captaincold.contains(p.getName())){
			return plugin.captaincold;
		}
		
		// null means the player has not chosen any kit, so callers must check for it before using
		// the list.
		return null;
		
	}
	
	/**
	 * Returns a display label with a format prefix for the player's current kit, checking the
	 * lists in the same order as getKit. Returns null when no kit is chosen.
	 */
	public static String getKitName(Player p){
		if(plugin.hunter.contains(p.getName())){
			return "§fHunter";
		}
		if(plugin.archer.contains(p.getName())){
			return "§fArcher";	
		}
		if(plugin.warrior.contains(p.getName())){
			return "§fWarrior";
		}
		if(plugin.tank.contains(p.getName())){
			return "§fTank";
		}
		if(plugin.police.contains(p.getName())){
			return "§fPolice";
		}
		if(plugin.skorpion.contains(p.getName())){
			return "§fSkorpion";
		}
		if(plugin.link.contains(p.getName())){
			return "§fLink";
		}
		if(plugin.thor.contains(p.getName())){
			return "§fThor";
		}
		if(plugin.captainamerika.contains(p.getName())){
			// This label contains a space, unlike the Kits.yml key and the menu name, so it is
			// meant for display only and not for lookups.
			return "§fCaptain Amerika";
		}
		if(plugin.flash.contains(p.getName())){
			return "§fFlash";
		}
		if(plugin.hulk.contains(p.getName())){
			return "§fHulk";
		}
		if(plugin.soupmaster.contains(p.getName())){
			return "§fSoupmaster";
		}
		if(plugin.enderman.contains(p.getName())){
			return "§fEnderman";
		}
		if(plugin.potter.contains(p.getName())){
			return "§fPotter";
		}
		if(plugin.everyman.contains(p.getName())){
			return "§fEveryman";
		}
		if(plugin.captaincold.contains(p.getName())){
			return "§fCaptainCold";
		}
		
		// A caller that joins this result into a message without checking gets the text "null".
		return null;
		
	}
	
	
	/**
	 * Removes the player's name from every kit list. This includes luna, knight and belrezo, which
	 * this class never adds to. Run before each selection, it ensures a player belongs to only the
	 * newly chosen kit.
	 */
	public static void clearKits(Player p){
		// Each contains check guards a remove on the same list, so a name that is absent leaves
		// that list unchanged.
		if(plugin.luna.contains(p.getName())){
			plugin.luna.remove(p.getName());
	
		}
		if(plugin.hunter.contains(p.getName())){
			plugin.hunter.remove(p.getName());
		}
		if(plugin.archer.contains(p.getName())){
			plugin.archer.remove(p.getName());	
		}
		if(plugin.belrezo.contains(p.getName())){
			plugin.belrezo.remove(p.getName());
		}
		if(plugin.warrior.contains(p.getName())){
			plugin.warrior.remove(p.getName());
		}
		if(plugin.tank.contains(p.getName())){
			plugin.tank.remove(p.getName());
		}
		if(plugin.police.contains(p.getName())){
			plugin.police.remove(p.getName());
		}
		
		if(plugin.knight.contains(p.getName())){
			plugin.knight.remove(p.getName());
		}
		if(plugin.skorpion.contains(p.getName())){
			plugin.skorpion.remove(p.getName());
		}
		if(plugin.link.contains(p.getName())){
			plugin.link.remove(p.getName());
		}
		if(plugin.thor.contains(p.getName())){
			plugin.thor.remove(p.getName());
		}
		if(plugin.captainamerika.contains(p.getName())){
			plugin.captainamerika.remove(p.getName());
		}
		if(plugin.flash.contains(p.getName())){
			plugin.flash.remove(p.getName());
		}
		

		if(plugin.hulk.contains(p.getName())){
			plugin.hulk.remove(p.getName());
		}
		

		if(plugin.soupmaster.contains(p.getName())){
			plugin.soupmaster.remove(p.getName());
		}
		if(plugin.potter.contains(p.getName())){
			plugin.potter.remove(p.getName());
		}
		
		if(plugin.enderman.contains(p.getName())){
			plugin.enderman.remove(p.getName());
		}
		if(plugin.everyman.contains(p.getName())){
			plugin.everyman.remove(p.getName());
		}
		if(plugin.captaincold.contains(p.getName())){
			plugin.captaincold.remove(p.getName());
		}

	}
}
