/*
 * Data holder for a resource's file: its type, size with unit, and URL.
 */
package me.belrezo.spiget;

public class ResourceFile {

    public String type;
    public double size;
    public String sizeUnit;
    public String url;
}
