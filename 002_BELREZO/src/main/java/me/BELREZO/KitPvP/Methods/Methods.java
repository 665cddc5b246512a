/*
 * Static helpers that reset a player's state, hand out the lobby items, store and read one spawn
 * point, and build the kit menu. setSpawn writes the keys Spawn.X, Y, Z, Yaw, Pitch and Worldname
 * to plugins/KitPvP/locations.yml, and teleportSpawn reads the same keys back, so a spawn must be
 * saved once before teleportSpawn moves anyone. On join, the command handler calls teleportSpawn,
 * then loadInventory, then giveKitSelector. loadInventory empties the inventory, so the selector
 * items only survive because they are given after it.
 */
package me.BELREZO.KitPvP.Methods;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class Methods {

	
	
	/**
	 * Puts the player into a blank survival state: empties the inventory and armor slots, clears
	 * fire, level and experience, fills food and health, and removes every active potion effect by
	 * its type.
	 */
	public static void loadInventory(Player p){

		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		p.setFireTicks(0);
		p.setLevel(0);
		p.setExp(0);
		p.setGameMode(GameMode.SURVIVAL);
		p.setFoodLevel(20);
		p.updateInventory();
		p.setHealthScale(20.0D);
		p.setHealth(20.0D);
		for(PotionEffect effect:p.getActivePotionEffects()){
			p.removePotionEffect(effect.getType());
		}
	}
	
	/**
	 * Puts the kit selector paper in hotbar slot 0 and the exit slime ball in slot 8, replacing
	 * whatever was in those slots.
	 */
	public static void giveKitSelector(Player p){
		ItemStack Paper = new ItemStack(Material.PAPER);
		ItemMeta imeta = Paper.getItemMeta();
		imeta.setDisplayName("§l§bKITS");
		Paper.setItemMeta(imeta);
		p.getInventory().setItem(0, Paper);
		
		Item Hub = new Item(Material.SLIME_BALL);
		Hub.setName("§l§cEXIT");
		p.getInventory().setItem(8, Hub.getItem());
		
		
	}
	
	/**
	 * If locations.yml is missing or has no spawn, the config comes back empty: getDouble gives 0
	 * and getString gives null, which the check below catches. The player's current Location is
	 * reused as the template and every field is overwritten.
	 */
	public static void teleportSpawn(Player p) {
		File file = new File("plugins//KitPvP//locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		Location loc = p.getLocation();
		double x = cfg.getDouble("Spawn.X");
		double y = cfg.getDouble("Spawn.Y");
		double z = cfg.getDouble("Spawn.Z");
		double yaw = cfg.getDouble("Spawn.Yaw");
		double pitch = cfg.getDouble("Spawn.Pitch");
		String worldname = cfg.getString("Spawn.Worldname");
		// No spawn saved yet (no /kitpvp setspawn): the player stays where they are.
		if (worldname == null) {
			return;
		}
		World welt = Bukkit.getWorld(worldname);
		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		loc.setWorld(welt);
		p.teleport(loc);
	}

	/**
	 * Stores the caller's current position as the spawn. The folder and file are created if
	 * missing. If createNewFile fails, the player is told, but the code still goes on to the save
	 * attempt. Yaw and pitch are floats held as doubles here; teleportSpawn casts them back to
	 * float.
	 */
	public static void setSpawn(Player p) {
		File ordner = new File("plugins//KitPvP");
		File file = new File("plugins//KitPvP//locations.yml");
		if (!ordner.exists()) {
			ordner.mkdir();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				p.sendMessage("§7[§bKitPvP§7] §cThe file cannot create");
			}
		}
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		Location loc = p.getLocation();
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		double yaw = loc.getYaw();
		double pitch = loc.getPitch();
		String worldname = loc.getWorld().getName();
		cfg.set("Spawn.X", x);
		cfg.set("Spawn.Y", y);
		cfg.set("Spawn.Z", z);
		cfg.set("Spawn.Yaw", yaw);
		cfg.set("Spawn.Pitch", pitch);
		cfg.set("Spawn.Worldname", worldname);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds a 45-slot (five-row) menu. Kits sit on even slots 0 to 24, leaving a gap between each
	 * one. Slot 26 holds a placeholder. Slots 27 to 35 form a full row of panes. Slot 44, the last
	 * slot, holds the exit button. Each kit's lore carries its price text, and the first two say
	 * FREE.
	 */
	public static void openInv(Player p){
		Inventory inv = Bukkit.createInventory(null, 45,"§b§lKITS");
			Item Hunter = new Item(Material.WOOD_SWORD);
			Hunter.setName("§5Hunter");
			Hunter.addLore("§7FREE");
			inv.setItem(0, Hunter.getItem());
			
			Item Archer = new Item(Material.BOW);
			Archer.setName("§5Archer");
			Archer.addLore("§7FREE");
			inv.setItem(2, Archer.getItem());
			
			Item Worrior = new Item(Material.STONE_SWORD);
			Worrior.setName("§5Warrior");
			Worrior.addLore("§7100");
			inv.setItem(4, Worrior.getItem());
			
			Item Police = new Item(Material.LEASH);
			Police.setName("§5Police");
			Police.setLore("§7500");
			inv.setItem(6, Police.getItem());
			
			Item Tank = new Item(Material.DIAMOND_CHESTPLATE);
			Tank.setName("§5Tank");
			Tank.setLore("§7750");
			inv.setItem(8, Tank.getItem());
			
			Item Skorpion = new Item(Material.POISONOUS_POTATO);
			Skorpion.setName("§5Skorpion");
			Skorpion.setLore("§71500");
			inv.setItem(10, Skorpion.getItem());
			
			Item Link = new Item(Material.EMERALD);
			Link.setName("§5Link");
			Link.setLore("§71000");
			inv.setItem(12, Link.getItem());
			
			Item SoupMaster = new Item(Material.MUSHROOM_SOUP);
			SoupMaster.setName("§5Soupmaster");
			SoupMaster.setLore("§72000");
			inv.setItem(14, SoupMaster.getItem());
			

			Item Potter = new Item(Material.POTION);
			Potter.setData((32 + 8197));
			Potter.setLore("§72500");
			Potter.setName("§5Potter");
			inv.setItem(16, Potter.getItem());
			
			Item Thor = new Item(Material.IRON_AXE);
			Thor.setLore("§75000");
			Thor.setName("§5Thor");
			inv.setItem(18, Thor.getItem());
			
			Item Amerika = new Item(Material.MAGMA_CREAM);
			Amerika.setLore("§74000");
			Amerika.setName("§5CaptainAmerika");
			inv.setItem(20, Amerika.getItem());
			
			Item Flash = new Item(Material.QUARTZ);
			Flash.setLore("§73000");
			Flash.setName("§5Flash");
			inv.setItem(22, Flash.getItem());
			
			Item Hulk = new Item(Material.EMERALD);
			Hulk.setLore("§77500");
			Hulk.setName("§5Hulk");
			inv.setItem(24, Hulk.getItem());
			
			// Slot 44 is the highest index of a 45-slot inventory, counting from 0, so this sits
			// bottom right.
			ItemStack Exit = new ItemStack(Material.REDSTONE_BLOCK);
			ItemMeta metaexit = Exit.getItemMeta();
			metaexit.setDisplayName("§cLeft the Game");
			Exit.setItemMeta(metaexit);
			inv.setItem(44, Exit);
			
			Item soon = new Item(Material.getMaterial((351)));
			soon.setData(8);
			soon.setName("§7COMMING SOON");
			inv.setItem(26, soon.getItem());
			
			// A name of a single space gives the panes a blank label, so the divider row shows no
			// item name.
			Item silver = new Item(Material.STAINED_GLASS_PANE);
			silver.setName(" ");
			silver.setData(15);
			inv.setItem(28, silver.getItem());
			inv.setItem(29, silver.getItem());
			inv.setItem(30, silver.getItem());
			inv.setItem(31, silver.getItem());
			inv.setItem(32, silver.getItem());
			inv.setItem(33, silver.getItem());
			inv.setItem(34, silver.getItem());
			inv.setItem(35, silver.getItem());
			inv.setItem(27, silver.getItem());
			
			p.openInventory(inv);
	}

}
