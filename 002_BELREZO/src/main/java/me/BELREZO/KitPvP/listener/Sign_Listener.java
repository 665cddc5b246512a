/*
 * Formats signs whose first line is "[kitpvp]" and whose second line is join, leave or kits, and
 * runs the matching kit command when such a sign is right-clicked. The italic third line written
 * on creation is the only text the click handler reads, so both handlers must use the same words.
 * The constructor registers the listener.
 */
package me.BELREZO.KitPvP.listener;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Sign_Listener implements Listener {

	private KitPvP plugin;

	public Sign_Listener(KitPvP Main) {
		this.plugin = Main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("[kitpvp]")  && e.getLine(1).equalsIgnoreCase("join")){
			
			e.setLine(0, ChatColor.RED + "***************");
			e.setLine(1, ChatColor.DARK_AQUA + "KitPvP");
			e.setLine(2, ChatColor.ITALIC + "join");
			e.setLine(3, ChatColor.RED + "***************");
		}
		if(e.getLine(0).equalsIgnoreCase("[kitpvp]")  && e.getLine(1).equalsIgnoreCase("leave")){
			
			e.setLine(0, ChatColor.RED + "***************");
			e.setLine(1, ChatColor.DARK_AQUA + "KitPvP");
			e.setLine(2, ChatColor.ITALIC + "leave");
			e.setLine(3, ChatColor.RED + "***************");
		}
		if(e.getLine(0).equalsIgnoreCase("[kitpvp]")  && e.getLine(1).equalsIgnoreCase("kits")){
			
			e.setLine(0, ChatColor.RED + "***************");
			e.setLine(1, ChatColor.DARK_AQUA + "KitPvP");
			// "Kits" is written with a capital letter but still matches the click handler's
			// "kits", because that comparison ignores case.
			e.setLine(2, ChatColor.ITALIC + "Kits");
			e.setLine(3, ChatColor.RED + "***************");
		}
		
	}
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState()instanceof Sign){
				Sign s = (Sign) e.getClickedBlock().getState();
				if(s.getLine(2).equalsIgnoreCase(ChatColor.ITALIC + "join"))
					p.performCommand("kit join");
				if(s.getLine(2).equalsIgnoreCase(ChatColor.ITALIC + "leave"))
					p.performCommand("kit leave");
				if(s.getLine(2).equalsIgnoreCase(ChatColor.ITALIC + "kits"))
					p.performCommand("kit kits");
			}
		}
	}
