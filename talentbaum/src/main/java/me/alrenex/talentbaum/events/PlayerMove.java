/*
 * Applies the stored speed multiplier on every move. Walk speed becomes 0.2 times the multiplier,
 * so 1 gives 0.2 and 1.5 gives 0.3.
 */
package me.alrenex.talentbaum.events;

import me.alrenex.talentbaum.PlayerStatsConfig;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		String path = e.getPlayer().getUniqueId().toString() + ".speed";
		if(PlayerStatsConfig.getConfig().contains(path)) {
			Double speedMult = PlayerStatsConfig.getConfig().getDouble(path);
			// At a multiplier of 5 the product reaches 1.0, so higher values are capped at 1.
			if(speedMult <= 5) e.getPlayer().setWalkSpeed((float) (0.2 * speedMult));
			else e.getPlayer().setWalkSpeed(1);
		}
	}
}
