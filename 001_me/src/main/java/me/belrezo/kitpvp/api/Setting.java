/*
 * Holds a named on/off setting whose starting state comes from the plugin config and can later be
 * changed in memory.
 */
package me.belrezo.kitpvp.api;

import me.belrezo.kitpvp.KitPvP;

public class Setting {

    private final String name, description;
    private boolean enabled;

    public Setting(String name, String description) {
        this.name = name;
        this.description = description;

        // Reads key settings.<name lowercased>, so a setting named "PvP" reads settings.pvp;
        // setEnabled only changes the field.
        this.enabled = KitPvP.getInstance().getConfig().getBoolean("settings." +
                name.toLowerCase());
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return "§7" + description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
