/*
 * Plugin entry point: on enable it copies config defaults and saves them, writes the default
 * player stats file, then builds an item array from the config and passes it to CustomInventory
 * before registering six event listeners. The static items and cfg fields are shared state read by
 * the listeners, so both are filled before any listener is registered.
 */
package me.alrenex.talentbaum;

import java.util.Arrays;
import java.util.List;

import me.alrenex.talentbaum.events.BlockPlace;
import me.alrenex.talentbaum.events.EntityDamage;
import me.alrenex.talentbaum.events.InventoryInteract;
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
	/**
	 * Index 0 holds the best item; indexes 1 to rows*9 hold slot items, left null where the config
	 * has no entry.
	 */
	public static ItemStack[] items;
	public static Configuration cfg;

	public void onEnable() {
		loadConfig();
		// Read after loadConfig so copied defaults are already present.
		cfg = getConfig();
		loadItems();

		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new PlayerJoin(), this);
		pm.registerEvents(new InventoryInteract(), this);
		pm.registerEvents(new PlayerInteract(), this);
		pm.registerEvents(new BlockPlace(), this);
		pm.registerEvents(new PlayerMove(), this);
		pm.registerEvents(new EntityDamage(), this);
	}

	private void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();

		PlayerStatsConfig.saveDefault();
	}

	@SuppressWarnings("deprecation")
	private void loadItems() {
		int rows = getConfig().getInt("openInv.rows");
		// One extra entry because slots count from 1; with 3 rows this gives 28 entries.
		items = new ItemStack[rows * 9 + 1];
		boolean[] existing = new boolean[rows * 9 + 1];
		// index 0 holds the configured "best" item
		ItemStack bestItem = new ItemStack(getConfig().getInt("bestItem.id"));
		MaterialData bestData = bestItem.getData();
		bestData.setData((byte) getConfig().getInt("bestItem.dataValue"));
		bestItem.setData(bestData);
		ItemMeta bestMeta = bestItem.getItemMeta();
		bestMeta.setUnbreakable(true);
		// Replacing & with § turns config colour codes into Minecraft formatting codes.
		bestMeta.setDisplayName(getConfig().getString("bestItem.name").replaceAll("&", "§"));
		// Best item lore is one string turned into a one-line list, unlike slot lore read as a
		// list.
		bestMeta.setLore(Arrays.asList(getConfig().getString("bestItem.lore").replaceAll("&", "§")));
		bestItem.setItemMeta(bestMeta);
		items[0] = bestItem;

		for (int i = 1; i <= rows * 9; i++) {
			if (getConfig().contains("invItems." + i)) {
				final String path = "invItems." + i;
				ItemStack invItem = new ItemStack(getConfig().getInt(path + ".id"));
				MaterialData invData = invItem.getData();
				invData.setData((byte) getConfig().getInt(path + ".dataValue"));
				invItem.setData(invData);
				ItemMeta invMeta = invItem.getItemMeta();
				invMeta.setUnbreakable(true);
				invMeta.setDisplayName(getConfig().getString(path + ".name").replaceAll("&", "§"));
				List<String> lore = getConfig().getStringList(path + ".lore");
				for (int j = 0; j < lore.size(); j++) {
					lore.set(j, lore.get(j).replaceAll("&", "§"));
				}
				invMeta.setLore(lore);
				invItem.setItemMeta(invMeta);
				items[i] = invItem;
				existing[i] = true;
				continue;
			}
			// Missing slots stay null in items.
			existing[i] = false;
		}
		CustomInventory.createCustomInventory(items, existing);
	}

}
