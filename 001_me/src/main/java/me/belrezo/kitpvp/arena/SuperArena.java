/*
 * Base arena holding an ID, the owning plugin and an ArenaState that starts as FREE. equals
 * compares only the concrete class and hashCode, and hashCode is the ID. So two instances of one
 * subclass with the same ID are equal, and in lists such as ArenaManager.freearenas, contains and
 * remove treat them as the same arena.
 */
package me.belrezo.kitpvp.arena;

import me.belrezo.kitpvp.KitPvP;

public abstract class SuperArena {
	
	protected int arenaID;
	protected ArenaState phase;
	protected KitPvP plugin;
	
	protected SuperArena(int arenaID, KitPvP plugin) {
		this.arenaID = arenaID;
		phase = ArenaState.FREE;
		this.plugin = plugin;
	}
	
	protected ArenaState getPhase(){
		return phase;
	}
	
	protected void setPhase(ArenaState phase){
		this.phase = phase;
	}

	protected int getID(){
		return arenaID;
	}
	
	protected String ArenaState(){
		return phase.getName();
	}
	
	protected KitPvP getPlugin(){
		return plugin;
	}
	
	@Override
	public int hashCode() {
		return arenaID;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SuperArena other = (SuperArena) obj;
		if (this.hashCode() != other.hashCode())
			return false;
		return true;
	}

}
