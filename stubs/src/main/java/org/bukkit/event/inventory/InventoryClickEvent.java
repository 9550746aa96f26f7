// Stand-in for the Bukkit API: a player clicks a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps every value fixed at construction, while Bukkit's event lets listeners swap the item via
 * setCurrentItem.
 */
public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final Inventory inventory;
	private final Inventory clickedInventory;
	private final int slot;
	private final ItemStack currentItem;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, Inventory clickedInventory, int slot, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() { return whoClicked; }

	public Inventory getInventory() { return inventory; }

	public Inventory getClickedInventory() { return clickedInventory; }

	public int getSlot() { return slot; }

	public ItemStack getCurrentItem() { return currentItem; }
}
