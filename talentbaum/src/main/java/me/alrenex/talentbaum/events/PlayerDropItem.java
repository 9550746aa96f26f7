/*
 * Keeps the tree item with its holder. Dropping it is cancelled, it is taken out of death drops,
 * and permitted players get it back on respawn in the configured slot.
 */
package me.alrenex.talentbaum.events;

import me.alrenex.talentbaum.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerDropItem implements Listener {
	@EventHandler
    public void onPlayerDrop(PlayerDropItemEvent e) { if(e.getItemDrop().getItemStack().isSimilar(Main.items[0])) e.setCancelled(true); }
	
	/**
	 * List.remove takes out only the first drop equal to the tree item.
	 */
	@EventHandler
	public void onPlayerDie(PlayerDeathEvent e) { if(e.getDrops().contains(Main.items[0])) e.getDrops().remove(Main.items[0]); }
	
	/**
	 * bestItem.slot is 1-based, so a value of 9 puts the item at inventory index 8.
	 */
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) { if(e.getPlayer().hasPermission("talentbaum.use") || e.getPlayer().isOp()) e.getPlayer().getInventory().setItem(Main.cfg.getInt("bestItem.slot") - 1, Main.items[0]); }
}
