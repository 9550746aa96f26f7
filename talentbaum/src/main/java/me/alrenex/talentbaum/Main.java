/*
 * Plugin entry point that loads the configuration, builds the item table and registers the
 * listeners. onEnable writes config.yml with its defaults and an empty player-stats file, then
 * publishes the config as cfg. It then builds items: index 0 is the tree item that players carry,
 * and indexes 1 to rows*9 hold the menu entries defined under invItems, with null where none is
 * set. The table is handed to CustomInventory before any listener is registered, so the handlers
 * find items and cfg already filled.
 */
package me.alrenex.talentbaum;

import java.util.Arrays;
import java.util.List;

import me.alrenex.talentbaum.events.BlockPlace;
import me.alrenex.talentbaum.events.EntityDamage;
import me.alrenex.talentbaum.events.EntityItemPickup;
import me.alrenex.talentbaum.events.InventoryInteract;
import me.alrenex.talentbaum.events.PlayerDropItem;
import me.alrenex.talentbaum.events.PlayerInteract;
import me.alrenex.talentbaum.events.PlayerJoin;
import me.alrenex.talentbaum.events.PlayerMove;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static ItemStack[] items;
	/**
	 * cfg is the same object getConfig() returns, and the listeners read their menu and item
	 * settings from it.
	 */
	public static Configuration cfg;
	
	public void onEnable() {
		// loadConfig must run before cfg is taken, so the copied defaults are already present in
		// it.
		loadConfig();
		cfg = getConfig();
		loadItems();
		
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new PlayerJoin(), this);
		pm.registerEvents(new InventoryInteract(), this);
		pm.registerEvents(new PlayerInteract(), this);
		pm.registerEvents(new BlockPlace(), this);
		pm.registerEvents(new PlayerMove(), this);
		pm.registerEvents(new EntityDamage(), this);
		pm.registerEvents(new EntityItemPickup(), this);
		pm.registerEvents(new PlayerDropItem(), this);
	}
	
	private void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		PlayerStatsConfig.saveDefault();
	}
	
	private void loadItems() {
		int rows = getConfig().getInt("openInv.rows");
		// One extra entry holds the tree item at index 0. With 3 rows, both arrays have 28
		// entries.
		items = new ItemStack[rows * 9 + 1];
		boolean[] existing = new boolean[rows * 9 + 1];
		
		// Baum Item
		ItemStack bestItem = new ItemStack(getConfig().getInt("bestItem.id"));
		MaterialData bestData = bestItem.getData();
		bestData.setData((byte) getConfig().getInt("bestItem.dataValue"));
		bestItem.setData(bestData);
		ItemMeta bestMeta = bestItem.getItemMeta();
		bestMeta.setUnbreakable(true);
		bestMeta.setDisplayName(getConfig().getString("bestItem.name").replaceAll("&", "§"));
		// The tree item's lore is a single config string, turned into a one-line list.
		bestMeta.setLore(Arrays.asList(getConfig().getString("bestItem.lore").replaceAll("&", "§")));
		bestItem.setItemMeta(bestMeta);
		items[0] = bestItem;
		
		// Inventory Items
		for(int i = 1; i <= rows*9; i++) {
			// Menu entries are keyed by their 1-based position, so invItems.1 lands in menu slot 0
			// and invItems.27 in slot 26.
			if(getConfig().contains("invItems." + i)) {
				String path = "invItems." + i;
				ItemStack tempi = new ItemStack(getConfig().getInt(path + ".id"));
				MaterialData tempd = tempi.getData();
				tempd.setData((byte) getConfig().getInt(path + ".dataValue"));
				tempi.setData(tempd);
				ItemMeta tempm = tempi.getItemMeta();
				tempm.setUnbreakable(true);
				tempm.setDisplayName(getConfig().getString(path + ".name").replaceAll("&", "§"));
				List<String> lore = getConfig().getStringList(path + ".lore");
				for(int j = 0; j < lore.size(); j++) {
					// Each & is turned into the § form that Minecraft reads as a color code.
					lore.set(j, lore.get(j).replaceAll("&", "§"));
				}
				tempm.setLore(lore);
				tempi.setItemMeta(tempm);
				
				items[i] = tempi;
				existing[i] = true;
			}
			else {
				existing[i] = false;
			}
		}
		
		//Create Inventory
		CustomInventory.createCustomInventory(items, existing);
	}
}
