// Stand-in for the Bukkit API: an entity walks over an item on the ground.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class EntityPickupItemEvent extends Event {
	private final Entity entity;
	private final Item item;

	public EntityPickupItemEvent(Entity entity, Item item) {
		this.entity = entity;
		this.item = item;
	}

	public Entity getEntity() { return entity; }

	public Item getItem() { return item; }
}
