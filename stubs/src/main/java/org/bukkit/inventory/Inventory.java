// Stand-in for the Bukkit API: a titled set of item slots that stores copies.
package org.bukkit.inventory;

/**
 * Concrete here, whereas Bukkit's Inventory is an interface the server implements.
 */
public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public ItemStack getItem(int slot) { return items[slot]; }

	public void setItem(int slot, ItemStack item) { items[slot] = item == null ? null : item.clone(); }

	public ItemStack[] getContents() { return items.clone(); }

	public void remove(ItemStack item) {
		for(int i = 0; i < items.length; i++) if(item.equals(items[i])) items[i] = null;
	}

	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for(int i = 0; i < items.length; i++) if(items[i] != null) text.append("\n  slot ").append(i).append(": ").append(items[i]);
		return text.toString();
	}
}
