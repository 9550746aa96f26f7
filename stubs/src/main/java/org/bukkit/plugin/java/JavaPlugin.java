// Stand-in for the Bukkit API: a plug-in with a data folder and a config.yml over the jar's config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private String name;
	private File dataFolder;
	private FileConfiguration config;

	public void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
		plugins.put(getClass(), this);
	}

	public void onEnable() {
	}

	public File getDataFolder() { return dataFolder; }

	public FileConfiguration getConfig() {
		if(config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try {
				config.setDefaults(YamlConfiguration.load(getClass().getClassLoader().getResourceAsStream("config.yml")));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A class never passed to init gives null here; Bukkit's getPlugin throws instead.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(plugins.get(type)); }

	public String toString() { return name; }
}
