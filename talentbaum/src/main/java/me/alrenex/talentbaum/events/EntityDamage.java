/*
 * Scales damage dealt directly by a player by the damage multiplier stored for that player. For
 * example, 4 damage with a stored 1.5 becomes 6.
 */
package me.alrenex.talentbaum.events;

import me.alrenex.talentbaum.PlayerStatsConfig;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamage implements Listener {
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player) {
			// Hits whose damager is a projectile are not scaled, because the damager is then not a
			// Player.
			String path = e.getDamager().getUniqueId().toString() + ".damage";
			if(PlayerStatsConfig.getConfig().contains(path)) {
				Double dmgMult = PlayerStatsConfig.getConfig().getDouble(path);
				e.setDamage(e.getDamage() * dmgMult);
			}
		}
	}
}
