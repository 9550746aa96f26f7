/*
 * Opens the skill menu when a permitted player right-clicks with the tree item. First it brings
 * that player's entries in the stats file into line with the current item table. Missing speed and
 * damage multipliers are set to 1, and each configured menu index gets an explicit learned flag.
 * Flags for indexes that no longer have an item are removed. This also creates the UUID section
 * that CustomInventory checks before marking learned entries.
 */
package me.alrenex.talentbaum.events;

import me.alrenex.talentbaum.CustomInventory;
import me.alrenex.talentbaum.Main;
import me.alrenex.talentbaum.PlayerStatsConfig;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteract implements Listener{	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if(!e.getPlayer().getItemInHand().equals(Main.items[0])) return;
		if(e.getPlayer().hasPermission("talentbaum.use") || e.getPlayer().isOp()) {
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
				// Seeding speed guarantees that the UUID section exists, which the removal branch
				// below relies on when it fetches that section.
				if(!PlayerStatsConfig.getConfig().contains(e.getPlayer().getUniqueId().toString() + ".speed")) {
					PlayerStatsConfig.getConfig().set(e.getPlayer().getUniqueId().toString() + ".speed", 1);
					PlayerStatsConfig.saveConfig();
				}
				if(!PlayerStatsConfig.getConfig().contains(e.getPlayer().getUniqueId().toString() + ".damage")) {
					PlayerStatsConfig.getConfig().set(e.getPlayer().getUniqueId().toString() + ".damage", 1);
					PlayerStatsConfig.saveConfig();
				}
				
				for(int i = 1; i < Main.items.length; i++) {	
					String path = e.getPlayer().getUniqueId().toString() + "." + i;
					if(Main.items[i] != null) {
						boolean value = false;
						// Reading and then writing back turns an absent entry into an explicit
						// false and keeps a true one.
						if(PlayerStatsConfig.getConfig().contains(path)) value = PlayerStatsConfig.getConfig().getBoolean(path);
						PlayerStatsConfig.getConfig().set(path, value);
						PlayerStatsConfig.saveConfig();
					}
					else if(PlayerStatsConfig.getConfig().contains(path)) PlayerStatsConfig.getConfig().getConfigurationSection(e.getPlayer().getUniqueId().toString()).set("" + i, null);
				}
				
				e.getPlayer().openInventory(CustomInventory.getCustomInventory(e.getPlayer()));
			}
		}
	}
}
