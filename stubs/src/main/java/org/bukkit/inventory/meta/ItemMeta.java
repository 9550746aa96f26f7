// Stand-in for the Bukkit API: an item's name, lore and unbreakable flag.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private boolean unbreakable;

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String name) { displayName = name; }

	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }

	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.unbreakable = unbreakable;
		return copy;
	}

	private List<Object> fields() { return Arrays.asList(displayName, lore, unbreakable); }

	/**
	 * Compares only the name, lore and unbreakable flag; Bukkit's ItemMeta equality also covers
	 * enchantments and other data.
	 */
	public boolean equals(Object other) { return other instanceof ItemMeta && fields().equals(((ItemMeta) other).fields()); }

	public int hashCode() { return fields().hashCode(); }

	public String toString() { return displayName + " " + lore; }
}
