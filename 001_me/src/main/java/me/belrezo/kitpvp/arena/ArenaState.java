/*
 * Arena phases, each paired with a display label; NOTREADY displays as "Setup".
 */
package me.belrezo.kitpvp.arena;

public enum ArenaState {
	
	RUNNING("Running"),
	FREE("Free"),
	COUNTDOWN("Countdown"),
	NOTREADY("Setup"),
	ENDING("Ending");
	
	private ArenaState(String name){
		this.name = name;
	}
	
	String name;
	public String getName(){
		return this.name;
	}

	/**
	 * Only FREE returns true; COUNTDOWN, RUNNING and the rest return false.
	 */
	public boolean isFree(){
		return this == FREE;
	}

}
