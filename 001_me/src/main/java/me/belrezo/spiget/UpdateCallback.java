/*
 * Receives an update check's result: a newer version with its link, or up to date.
 */
package me.belrezo.spiget;

public interface UpdateCallback {

	public abstract void updateAvailable(String newVersion, String downloadLink, boolean direct);
	
	public abstract void upToDate();
	
}
