/*
 * Holds the free-for-all arena's spawn, built from the Games.FFA config keys: world name, X, Y, Z,
 * yaw and pitch. loadLocation sets the spawn from the config only when the world name key exists.
 * teleportFFA rereads the config on every call, stores the result as the spawn and teleports the
 * player there.
 */
package me.BELREZO.KitPvP.Arena;

import me.BELREZO.KitPvP.KitPvP;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Arena_FFA extends Arena{

    private Location spawn;
    
    public Arena_FFA(int arenaID, KitPvP plugin, Location spawn) {
        super(arenaID, plugin);
        this.spawn = spawn;
    }

	public Location getSpawn() {
		return spawn;
	}

	public void setSpawn(Location spawn) {
		this.spawn = spawn;
	}
	
    /**
     * Overwrites every field of the player's current Location, so nothing of the old position
     * remains; any numeric key missing from the config reads as 0.
     */
    public void teleportFFA(Player p) {            
    	Location loc = p.getLocation();
    	
    	double x = super.getPlugin().getConfig().getDouble("Games.FFA.X");
    	double y = super.getPlugin().getConfig().getDouble("Games.FFA.Y");
    	double z = super.getPlugin().getConfig().getDouble("Games.FFA.Z");
    	double yaw = super.getPlugin().getConfig().getDouble("Games.FFA.Yaw");
    	double pitch = super.getPlugin().getConfig().getDouble("Games.FFA.Pitch");
    	String worldname = super.getPlugin().getConfig().getString("Games.FFA.Worldname");
    	World welt = Bukkit.getWorld(worldname);
    	
        loc.setX(x);
        loc.setY(y);
        loc.setZ(z);
        loc.setYaw((float) yaw);
        loc.setPitch((float) pitch);
        loc.setWorld(welt);       
        
        setSpawn(loc);
        
        p.teleport(loc);

    }

/***************
 *   HELPERS   *
 ***************/
    
    public boolean hasLocation(){
        // Only the world name key is checked; coordinates missing from the config still read as 0.
        if(! super.getPlugin().getConfig().contains("Games.FFA.Worldname"))
            return false;
        else
        	return true;
    }
    
    public void loadLocation() {
    	// Without a saved world name, the spawn keeps the value passed to the constructor.
    	if(!hasLocation()) return;
    	
    	String worldname = super.getPlugin().getConfig().getString("Games.FFA.Worldname");
    	double x = super.getPlugin().getConfig().getDouble("Games.FFA.X");
    	double y = super.getPlugin().getConfig().getDouble("Games.FFA.Y");
    	double z = super.getPlugin().getConfig().getDouble("Games.FFA.Z");
    	double yaw = super.getPlugin().getConfig().getDouble("Games.FFA.Yaw");
    	double pitch = super.getPlugin().getConfig().getDouble("Games.FFA.Pitch");
    	
    	World welt = Bukkit.getWorld(worldname);
    	Location tempLoc = new Location(welt, x, y, z, (float) yaw, (float) pitch);
    	
    	setSpawn(tempLoc);
    	
    }
    
}
