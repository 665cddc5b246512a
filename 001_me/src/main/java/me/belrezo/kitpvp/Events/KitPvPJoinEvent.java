/*
 * Player-bound event that Bukkit listeners can veto through the Cancellable flag below.
 */
package me.Belrezo.KitPvP.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class KitPvPJoinEvent extends KitPvPEvent implements Cancellable {
	
	/**
	 * False until setCancelled(true) is called.
	 */
	private boolean cancelled = false;
	
	public KitPvPJoinEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
