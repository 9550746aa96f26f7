// Stand-in for a game server: loads a plug-in through its plugin.yml, enables it and holds its listeners.
package org.bukkit;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() { return pluginManager; }

	public JavaPlugin load(ClassLoader loader, File folder) throws Exception {
		Bukkit.server = this;
		YamlConfiguration desc = YamlConfiguration.load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(desc.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(desc.getString("name"), new File(folder, "plugins/" + desc.getString("name")));
		plugin.onEnable();
		return plugin;
	}
}
