/*
 * Told when a download finishes, or given the exception when it fails.
 */
package me.belrezo.spiget.download;

public interface DownloadCallback {

	public abstract void finished();
	public abstract void error(Exception error);
	
}
