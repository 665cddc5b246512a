/*
 * Scope of a setting: it applies either globally or per player.
 */
package me.belrezo.kitpvp.api.setting;

public enum SettingType {

    GLOBAL,
    PLAYER,


}
