/*
 * Named on/off setting with a global or per-player scope, whose starting state is read from the
 * plugin configuration.
 */
package me.belrezo.kitpvp.api.setting;

import me.belrezo.kitpvp.KitPvP;

public class Setting {

    private final String name;
    private final String description;
    private final SettingType type;
    private boolean enabled;

    public Setting(String name, String description, SettingType type) {
        this.name = name;
        this.description = description;
        // Looks up "settings." plus the lowercased name, so a setting named PvP reads
        // settings.pvp.
        this.enabled = KitPvP.getInstance().getConfig().getBoolean("settings." + name.toLowerCase());
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        // Adds the §7 colour code in front of the text, so callers get a formatted string.
        return "§7" + this.description;
    }

    public void setEnabled(boolean enabled) {
        // Changes only the value held in memory; nothing here writes it back to the configuration.
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SettingType getType() {
        return type;
    }
}
