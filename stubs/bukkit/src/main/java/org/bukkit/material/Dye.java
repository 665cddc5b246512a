// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;

/** INK_SACK with the colour as its data value. */
public class Dye extends MaterialData {
    public Dye() { super(Material.INK_SACK); }
    public Dye(DyeColor color) { this(); setColor(color); }

    public DyeColor getColor() { return DyeColor.getByDyeData(getData()); }
    public void setColor(DyeColor color) { setData(color.getDyeData()); }

    @Override
    public Dye clone() { return (Dye) super.clone(); }

    @Override
    public String toString() { return getColor() + " DYE(" + getData() + ")"; }
}
