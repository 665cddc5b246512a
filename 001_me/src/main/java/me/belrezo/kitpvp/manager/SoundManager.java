package me.Belrezo.KitPvP.Manager;

import org.bukkit.Bukkit;

public class SoundManager {

	/**
	 * Each constant pairs the older sound enum name with the newer one.
	 */
	public enum Sound {
		BURP("BURP", "ENTITY_PLAYER_BURP"), 
		BLAZE_HIT("BLAZE_HIT", "ENTITY_BLAZE_HURT"), 
		LEVEL_UP("LEVEL_UP", "ENTITY_PLAYER_LEVELUP"),;
		
		private String oldSound;
		private String newSound;

		Sound(String oldSound, String newSound) {
			this.oldSound = oldSound;
			this.newSound = newSound;
		}
		public String getOldSound() {
			return this.oldSound;
		}
		public String getNewSound() {
			return this.newSound;
		}
	}

	public static org.bukkit.Sound getSound(Sound s) {
		// Server packages from v1_9 on use the new names; older versions use the old ones.
		// valueOf throws IllegalArgumentException if the name is absent.
		if (Integer.parseInt(getVersion().split("_")[1]) >= 9) {
			return org.bukkit.Sound.valueOf(s.getNewSound());
		}else {
			return org.bukkit.Sound.valueOf(s.getOldSound());
		}
	}

	private static String getVersion() {
		// For example, a package ending in ".v1_9_R1" yields "v1_9_R1".
		String nmsver = Bukkit.getServer().getClass().getPackage().getName();
		nmsver = nmsver.substring(nmsver.lastIndexOf(".") + 1);
		return nmsver;
	}

}
