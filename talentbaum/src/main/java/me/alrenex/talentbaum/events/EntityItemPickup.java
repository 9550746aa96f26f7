/*
 * When a player would pick up a dropped tree item, the pickup is cancelled and the item entity
 * deleted, so stray copies vanish. isSimilar ignores stack size.
 */
package me.alrenex.talentbaum.events;

import me.alrenex.talentbaum.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

public class EntityItemPickup implements Listener {
	@EventHandler
	public void onEntityPickup(EntityPickupItemEvent e) {
		if(e.getEntity() instanceof Player) {
			if(e.getItem().getItemStack().isSimilar(Main.items[0])) {
				e.setCancelled(true);
				e.getItem().remove();
			}
		}
	}
}
