package me.BELREZO.KitPvP.Manager;

/**
 * Each state carries a display label; NOTREADY displays as "Setup".
 */
public enum ArenaState {
	
	RUNNING("Running"),
	FREE("Free"),
	COUNTDOWN("Countdown"),
	NOTREADY("Setup");
	
	private ArenaState(String name){
		this.name = name;
	}
	
	String name;
	public String getName(){
		return this.name;
	}

}
