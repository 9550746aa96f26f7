// Stand-in for the Bukkit API: a player, who prints what is sent to them as [name] text.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity {
	public final Set<String> permissions = new HashSet<>();
	public int heldSlot;
	private final String name;
	private final Inventory inventory;
	private Inventory open;
	private boolean op;
	private int level;
	private float walkSpeed = 0.2f;

	public Player(String name) {
		super(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
		this.name = name;
		inventory = new Inventory(36, name + "'s inventory");
	}

	/**
	 * Only the permissions set is checked and op is ignored; in Bukkit an op also has every
	 * permission not registered with another default.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public boolean isOp() { return op; }

	public void setOp(boolean op) { this.op = op; }

	public int getLevel() { return level; }

	public void setLevel(int level) { this.level = level; }

	public void sendMessage(String text) { System.out.println("[" + name + "] " + text); }

	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }

	public Location getLocation() { return new Location(); }

	public void openInventory(Inventory inv) {
		open = inv;
		sendMessage("opens " + inv);
	}

	public Inventory getOpenInventory() { return open; }

	public void closeInventory() { open = null; }

	public Inventory getInventory() { return inventory; }

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(0) : item;
	}

	public float getWalkSpeed() { return walkSpeed; }

	public void setWalkSpeed(float speed) {
		if(speed < -1 || speed > 1) throw new IllegalArgumentException("walk speed " + speed + " is not between -1 and 1");
		walkSpeed = speed;
	}
}
