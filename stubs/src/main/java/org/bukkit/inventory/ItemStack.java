// Stand-in for the Bukkit API: a stack of items by numeric type id and data value.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private int type;
	private byte data;
	private int amount = 1;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(int type) { this.type = type; }

	public int getTypeId() { return type; }

	public void setTypeId(int type) { this.type = type; }

	public MaterialData getData() {
		MaterialData materialData = new MaterialData();
		materialData.setData(data);
		return materialData;
	}

	public void setData(MaterialData materialData) { data = materialData.getData(); }

	/**
	 * A type 0 stack has meta here too; in Bukkit an air stack gives null.
	 */
	public ItemMeta getItemMeta() { return meta.clone(); }

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public boolean isSimilar(ItemStack other) { return other != null && type == other.type && data == other.data && meta.equals(other.meta); }

	public boolean equals(Object other) { return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount; }

	public int hashCode() { return type; }

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.data = data;
		copy.amount = amount;
		copy.meta = meta.clone();
		return copy;
	}

	public String toString() { return type + ":" + data + " x" + amount + " " + meta; }
}
