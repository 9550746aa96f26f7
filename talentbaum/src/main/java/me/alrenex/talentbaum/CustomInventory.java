/*
 * Builds the skill menu and repaints it for each player who opens it. createCustomInventory runs
 * once at enable, with the item table from Main, and fixes the menu's size, title and first
 * contents. getCustomInventory then repaints that same inventory from Main.items, Main.cfg and the
 * player-stats file. So both methods read static state that Main and PlayerStatsConfig own. A
 * learned entry is drawn restyled by the "bought" settings.
 */
package me.alrenex.talentbaum;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/**
 * One inventory instance serves all players. Its slot i - 1 shows item index i, because index 0
 * holds the tree item. Each opening puts the items' own look back, then marks that player's
 * learned items.
 */
public class CustomInventory {
	private static Inventory inv;
	
	/**
	 * The size is existing.length - 1 because index 0 is skipped. With 3 rows, existing has 28
	 * entries and the menu has 27 slots.
	 */
	public static void createCustomInventory(ItemStack[] items, boolean[] existing) {
		inv = Bukkit.createInventory(null, existing.length - 1, Main.cfg.getString("openInv.name").replaceAll("&", "§"));
		for(int i = 1; i < existing.length; i++) {
			if(existing[i]) inv.setItem(i - 1, items[i]);
		}
	};
	
	public static Inventory getCustomInventory(Player p) {
		String uuid = p.getUniqueId().toString();
		for(int i = 1; i < Main.items.length; i++) {
			if(Main.items[i] != null) inv.setItem(i - 1, Main.items[i]);
		}
		// A player with no section under their UUID has learned nothing, so only the plain items
		// stay.
		if(PlayerStatsConfig.getConfig().contains(uuid)) {
			for(int i = 1; i < Main.items.length; i++) {
				String path = uuid + "." + i;
				if(Main.items[i] != null && PlayerStatsConfig.getConfig().getBoolean(path)) {
					// The restyling works on a clone, so Main.items keeps the plain look that the
					// next player's repaint relies on.
					ItemStack tempi = Main.items[i].clone();
					tempi.setTypeId(Main.cfg.getInt("bought.id"));
					MaterialData tempd = tempi.getData();
					tempd.setData((byte) Main.cfg.getInt("bought.dataValue"));
					tempi.setData(tempd);
					ItemMeta tempm = tempi.getItemMeta();
					tempm.setUnbreakable(true);
					// When the configured name holds %ITEMNAME%, the clone keeps the item's own
					// display name instead.
					if(!Main.cfg.getString("bought.name").contains("%ITEMNAME%")) {
						tempm.setDisplayName(Main.cfg.getString("bought.name").replaceAll("&", "§"));
					}
					List<String> lore = Main.cfg.getStringList("bought.lore");
					boolean[] oldLore = new boolean[lore.size()];
					for(int j = 0; j < lore.size(); j++) {
						lore.set(j, lore.get(j).replaceAll("&", "§"));
						if(lore.get(j).contains("%ITEMLORE%")) oldLore[j] = true;
						else oldLore[j] = false;
					}
					// Each bought-lore line that holds %ITEMLORE% is swapped for the item's own
					// lore line at the same index. For example, bought lore ["&aLearned",
					// "%ITEMLORE%"] with item lore ["A", "B"] gives ["§aLearned", "B"]. Lines past
					// the end of the item lore keep the placeholder text.
					List<String> newLore = Main.cfg.getStringList("invItems." + i + ".lore");
					for(int j = 0; j < lore.size(); j++) {
						if(j < newLore.size()) {
							if(oldLore[j]) {
								lore.set(j, newLore.get(j).replaceAll("&", "§"));
							}
						}
					}
					tempm.setLore(lore);
					tempi.setItemMeta(tempm);
					inv.setItem(i - 1, tempi);
				}
			}
		}
		return inv;
	};
}
