/*
 * Picks the Bukkit Sound constant name that matches the running server, because sound names differ
 * before and from minor version 9 onward.
 */
package me.belrezo.kitpvp.version;

import lombok.Getter;

import org.bukkit.Bukkit;

public class SoundManager {

    public static org.bukkit.Sound getSound(Sound sound) {
        // server package version looks like "v1_8_R3"; the minor version decides the sound names
        if (Integer.parseInt(getVersion().split("_")[1]) >= 9) {
            // valueOf throws IllegalArgumentException if the chosen name is not a constant of the
            // server's Sound enum.
            return org.bukkit.Sound.valueOf(sound.getNewSound());
        }
        return org.bukkit.Sound.valueOf(sound.getOldSound());
    }

    /**
     * Takes the last segment of the server class's package name; a package ending in ".v1_8_R3"
     * gives "v1_8_R3", whose minor part 8 picks the old name.
     */
    private static String getVersion() {
        String version = Bukkit.getServer().getClass().getPackage().getName();
        return version.substring(version.lastIndexOf(".") + 1);
    }

    @Getter
    public enum Sound {
        /**
         * Each constant pairs the name used before minor version 9 with the name used from then
         * on.
         */
        BURP("BURP", "ENTITY_PLAYER_BURP"),
        BLAZE_HIT("BLAZE_HIT", "ENTITY_BLAZE_HURT"),
        LEVEL_UP("LEVEL_UP", "ENTITY_PLAYER_LEVELUP"),
        CEST_OPEN("CHEST_OPEN", "BLOCK_CHEST_OPEN");

        private final String oldSound;
        private final String newSound;

        Sound(String oldSound, String newSound) {
            this.oldSound = oldSound;
            this.newSound = newSound;
        }
    }
}
