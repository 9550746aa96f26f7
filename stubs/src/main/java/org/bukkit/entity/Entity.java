// Stand-in for the Bukkit API: a thing in the world.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {
	private final UUID uuid;
	private boolean dead;

	public Entity(UUID uuid) { this.uuid = uuid; }

	public UUID getUniqueId() { return uuid; }

	public void remove() { dead = true; }

	public boolean isDead() { return dead; }
}
