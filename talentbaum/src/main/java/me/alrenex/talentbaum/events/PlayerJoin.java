/*
 * On join, removes the player's stacks of the tree item, then gives permitted players one fresh
 * copy in the configured slot.
 */
package me.alrenex.talentbaum.events;

import me.alrenex.talentbaum.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin implements Listener {
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		for(ItemStack item : e.getPlayer().getInventory().getContents()) {
			if(item != null) {
				if(item.isSimilar(Main.items[0])) e.getPlayer().getInventory().remove(item);
			}
		}
		
		// bestItem.slot is 1-based, so a value of 1 means inventory index 0.
		if(e.getPlayer().hasPermission("talentbaum.use") || e.getPlayer().isOp()) e.getPlayer().getInventory().setItem(Main.cfg.getInt("bestItem.slot") - 1, Main.items[0]);
	}
}
