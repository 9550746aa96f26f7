/*
 * Holds playerStats.yml in the plugin folder, loaded lazily on the first getConfig and shared by
 * all listeners. Keys are the player's UUID followed by a menu index (the learned flag) or by
 * speed or damage (the multipliers).
 */
package me.alrenex.talentbaum;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerStatsConfig {
	private static FileConfiguration cfg;
	private static File file;
	
	public static void reloadConfig() {
		if(file == null) {
			file = new File(Main.getPlugin(Main.class).getDataFolder(), "playerStats.yml");
		}
		
		cfg = YamlConfiguration.loadConfiguration(file);
	}
	
	public static void saveConfig() {
		// Before the first load there is nothing to write, so the call does nothing.
		if(cfg == null || file == null) return;
		
		try {
			getConfig().save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static FileConfiguration getConfig() {
		if(cfg == null) {
			reloadConfig();
		}
		
		return cfg;
	}
	
	public static void saveDefault() {
		if(file == null) {
			file = new File(Main.getPlugin(Main.class).getDataFolder(), "playerStats.yml");
		}
		
		// An existing file is left as it is; otherwise an empty one is written.
		if(!file.exists()) {
			reloadConfig();
			saveConfig();
		}
	}
}
