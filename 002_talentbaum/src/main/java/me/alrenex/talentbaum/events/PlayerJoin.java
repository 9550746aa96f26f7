/*
 * On join, players holding talentbaum.use or operator status receive the shared best item from
 * Main.
 */
package me.alrenex.talentbaum.events;

import me.alrenex.talentbaum.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if (e.getPlayer().hasPermission("talentbaum.use") || e.getPlayer().isOp()) {
			// bestItem.slot is one-based; slot 1 maps to inventory index 0.
			e.getPlayer().getInventory().setItem(Main.cfg.getInt("bestItem.slot") - 1, Main.items[0]);
		}
	}

}
