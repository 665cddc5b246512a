/*
 * Passes its player to the superclass and adds no state.
 */
package me.Belrezo.KitPvP.Events;

import org.bukkit.entity.Player;

public class KitPvPLeaveEvent extends KitPvPEvent {

	public KitPvPLeaveEvent(Player player) {
		super(player);
	}
}
