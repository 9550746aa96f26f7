/*
 * Handles clicks in any inventory. It locks the tree item in place for permitted players and turns
 * clicks in the skill menu into purchases. A purchase needs three things: the entry is not yet
 * learned, every index in its depend list is learned, and the player has enough levels. The
 * handler then deducts the cost, stores the flag and any speed or damage effect, saves, and
 * reopens the repainted menu. A click in the menu is cancelled after the purchase logic runs,
 * whether or not anything was bought.
 */
package me.alrenex.talentbaum.events;

import java.util.List;

import me.alrenex.talentbaum.CustomInventory;
import me.alrenex.talentbaum.Main;
import me.alrenex.talentbaum.PlayerStatsConfig;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryInteract implements Listener {
	@EventHandler
	public void onInvInteract(InventoryClickEvent e) {
		// Any exception, such as a failed cast for a non-player clicker, ends the handler with
		// nothing further done.
		try {
			Player p = (Player) e.getWhoClicked();
			// The tree item is locked only for players with the permission or operator status.
			if(Main.items[0].equals(e.getCurrentItem())) {
				if(p.hasPermission("talentbaum.use") || p.isOp()) e.setCancelled(true);
			}
			else if(e.getInventory().equals(CustomInventory.getCustomInventory(p))) {
				// Only a click in the menu itself buys; a click in the own inventory below it doesn't.
				if((p.hasPermission("talentbaum.use") || p.isOp()) && e.getInventory().equals(e.getClickedInventory())) {
					// Menu slot 0 maps to item index 1, the same offset CustomInventory uses.
					int slot = e.getSlot() + 1;
					String path = p.getUniqueId().toString() + "." + slot;
					if(PlayerStatsConfig.getConfig().getBoolean(path) == false) {
						if(Main.items[slot] != null) {
							List<Integer> deps = Main.cfg.getIntegerList("invItems." + slot + ".depend");
							boolean unlocked = true;
							for(int dep : deps) {
								// Each dependency is looked up by swapping the index at the end of
								// the path. For slot 3 with depend [1, 2], "<uuid>.3" becomes
								// "<uuid>.1" and "<uuid>.2". One missing flag blocks the purchase.
								if(PlayerStatsConfig.getConfig().getBoolean(path.replace("." + slot, "." + dep)) == false) unlocked = false;
							}
							if(unlocked) {
								int cost = Main.cfg.getInt("invItems." + slot + ".cost");
								// The cost is in experience levels. A player at level 10 who buys
								// a cost-4 skill drops to level 6.
								if(p.getLevel() >= cost) {
									p.setLevel(p.getLevel() - cost);
									PlayerStatsConfig.getConfig().set(path, true);
									
									// The effect value replaces the stored multiplier rather than
									// adding to it. PlayerMove and EntityDamage read it on later
									// events.
									if("speed".equalsIgnoreCase(Main.cfg.getString("invItems." + slot + ".effect"))) {
										PlayerStatsConfig.getConfig().set(path.replace("." + slot, ".speed"), Main.cfg.getDouble("invItems." + slot + ".effValue"));
									}
									else if("damage".equalsIgnoreCase(Main.cfg.getString("invItems." + slot + ".effect"))) {
										PlayerStatsConfig.getConfig().set(path.replace("." + slot, ".damage"), Main.cfg.getDouble("invItems." + slot + ".effValue"));
									}
									
									PlayerStatsConfig.saveConfig();
									p.sendMessage("§aYou have mastered a new skill!");
									p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 3, 0.4f);
									// Reopening repaints the menu, so the new entry shows as
									// learned.
									p.openInventory(CustomInventory.getCustomInventory(p));
								}
								else {
									p.sendMessage("§cThis skill to to expensive to learn right now!");
									p.playSound(p.getLocation(), Sound.BLOCK_SNOW_BREAK, 4, 0.7f);
								}
							}
							else {
								p.sendMessage("§cYou still need to unlock earlier skills!");
								p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 0.1f);
							}
						}
					}
					else {
						p.sendMessage("§aYou've already learned that skill!");
						p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 2, 0.5f);
					}
				}
				e.setCancelled(true);
			}
		} catch (Exception exc) {}
	}
}
