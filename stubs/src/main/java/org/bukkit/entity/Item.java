// Stand-in for the Bukkit API: an item stack lying on the ground.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack stack;

	public Item(ItemStack stack) {
		super(UUID.randomUUID());
		this.stack = stack;
	}

	public ItemStack getItemStack() { return stack; }
}
