// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit;

/** The sixteen dye colours with their wool and dye data values (1.8). */
public enum DyeColor {
    WHITE(0, 15, 0xF0F0F0), ORANGE(1, 14, 0xEB8844), MAGENTA(2, 13, 0xC354CD), LIGHT_BLUE(3, 12, 0x6689D3),
    YELLOW(4, 11, 0xDECF2A), LIME(5, 10, 0x41CD34), PINK(6, 9, 0xD88198), GRAY(7, 8, 0x434343),
    SILVER(8, 7, 0xABABAB), CYAN(9, 6, 0x287697), PURPLE(10, 5, 0x7B2FBE), BLUE(11, 4, 0x253192),
    BROWN(12, 3, 0x51301A), GREEN(13, 2, 0x3B511A), RED(14, 1, 0xB3312C), BLACK(15, 0, 0x1E1B1B),
    /** Later API name of SILVER, named as a constant by the plug-in's newer dye handler. */
    LIGHT_GRAY(8, 7, 0xABABAB);

    private final byte woolData;
    private final byte dyeData;
    private final Color color;

    DyeColor(int woolData, int dyeData, int rgb) {
        this.woolData = (byte) woolData; this.dyeData = (byte) dyeData; this.color = Color.fromRGB(rgb);
    }

    @Deprecated
    public byte getWoolData() { return woolData; }
    @Deprecated
    public byte getDyeData() { return dyeData; }
    public Color getColor() { return color; }

    @Deprecated
    public static DyeColor getByDyeData(byte data) {
        for (DyeColor c : values()) if (c.dyeData == data) return c;
        return null;
    }
}
