/*
 * Stops the tree item from being placed as a block and opens the skill menu for that player
 * instead. Placing the item therefore acts like using it.
 */
package me.alrenex.talentbaum.events;

import me.alrenex.talentbaum.CustomInventory;
import me.alrenex.talentbaum.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace implements Listener {
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		if(e.getItemInHand().equals(Main.items[0])) {
			e.setCancelled(true);
			e.getPlayer().openInventory(CustomInventory.getCustomInventory(e.getPlayer()));
		}
	}
}
