/*
 * Data holder for one resource version's id, name, release date and URL.
 */
package me.belrezo.spiget;

public class ResourceVersion {
    public int id;
    public String name;
    public long releaseDate;
	public String url;
}
