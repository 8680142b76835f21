/*
 * Stores a Bukkit Location under a YAML path as six child keys (World, X, Y, Z, Yaw, Pitch) and
 * rebuilds it from them. Both methods are reached through one lazily created shared instance.
 * Writing saves the file at once, and a failed save is reported through the error and log helpers
 * instead of being thrown.
 */
package de.dravelio.logauth.API.Location;

import de.dravelio.logauth.files.File_Log;
import de.dravelio.logauth.util.ErrorTypes;
import de.dravelio.logauth.util.SaveError;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class LocationAPI {

	static LocationAPI LocationAPI;
	
	public static LocationAPI getLocationAPI() {
		if(LocationAPI == null) {
			LocationAPI = new LocationAPI();
		}
		return LocationAPI;
	}

	public void createConfigLocation(Location loc, String path, File file, YamlConfiguration cfg) {
		
				// loc must have a world, because only that world's name is stored and a later read
				// looks the world up by that name.
				cfg.set(path + ".World", loc.getWorld().getName());
				cfg.set(path + ".X", loc.getX());
				cfg.set(path + ".Y", loc.getY());
				cfg.set(path + ".Z", loc.getZ());
				cfg.set(path + ".Yaw", loc.getYaw());
				cfg.set(path + ".Pitch", loc.getPitch());
				try {
					cfg.save(file);
				} catch (IOException e) {
					e.printStackTrace();
					SaveError.getSaveError().saveError(ErrorTypes.FILE_WRITE_FAIL, this.getClass().getName(), "Location creation error!");
					File_Log.getLogFile().log("Location creation error! Error: " + e.getMessage());
				}
		
	}
	
	public Location getConfigLocation(String path, YamlConfiguration cfg) {
		// If no loaded world has the saved name, Bukkit.getWorld gives null and the Location is
		// built without a world.
		World w = Bukkit.getWorld(cfg.getString(path + ".World"));
		double x = cfg.getDouble(path + ".X");
		double y = cfg.getDouble(path + ".Y");
		double z = cfg.getDouble(path + ".Z");
		// Yaw and pitch come back as doubles and are narrowed to float, so a saved 90.0 returns as
		// 90.0f.
		float yaw = (float) cfg.getDouble(path + ".Yaw");
		float pitch = (float) cfg.getDouble(path + ".Pitch");
		return new Location(w, x, y, z, yaw, pitch);
	}
	
}
