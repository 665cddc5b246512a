/*
 * Data holder for a resource's id, external flag, file and latest version.
 */
package me.belrezo.spiget;

public class ResourceInfo {
    public int id;
    public boolean external;
    public ResourceFile file;
    public ResourceVersion latestVersion;

}
