/*
 * Loads the plug-in described by plugin.yml on the test class path into a temporary folder, then
 * checks its listeners. Each check fires events through Bukkit.getServer().getPluginManager() and
 * reads the cancel flags, damage, walk speed, levels, inventories and player stats that the
 * listeners leave behind. call, join, use and click build and send the events, and call hands back
 * the same event object so the listeners' results can be read. Stats are checked in two places:
 * PlayerStatsConfig.getConfig() for the plug-in's in-memory state and stats() for what reached
 * playerStats.yml on disk. Player UUIDs come from the name alone, so a name reused in another test
 * would share that player's stored stats.
 */
package me.alrenex.talentbaum;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The plug-in is loaded once, as the server loads it; each test has players of its own.
class TalentbaumTest {
	@TempDir
	static File dir;
	/**
	 * Server.load puts the data folder at dir/plugins/<name from plugin.yml>; this path assumes
	 * that name is Talentbaum, or the seeded config.yml and playerStats.yml would be looked for in
	 * the wrong place.
	 */
	static File data;

	@BeforeAll
	static void enable() throws Exception {
		data = new File(dir, "plugins/Talentbaum");
		data.mkdirs();
		// Written before loading so that getConfig reads it as the user's file, with the jar's
		// config.yml only as defaults; the first test checks that this custom name survives while
		// the missing keys are filled in.
		Files.write(new File(data, "config.yml").toPath(), "openInv:\n  name: '&4Mine'\n".getBytes(StandardCharsets.UTF_8));
		// Besides loading, this sets Bukkit.server, which call depends on; the test class loader
		// serves as the plug-in jar, so plugin.yml, config.yml and the main class all come from
		// the test class path.
		new Server().load(TalentbaumTest.class.getClassLoader(), dir);
	}

	/**
	 * Returns the event it was given so the caller can read what listeners set on it, such as
	 * isCancelled or getDamage.
	 */
	static <T extends Event> T call(T event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		return event;
	}

	/**
	 * A new Player on each call means an empty inventory and level 0, but stats stored under the
	 * name's UUID remain; the returned object is the one the listeners saw, so it carries whatever
	 * the join handling put in its inventory.
	 */
	static Player join(String name, boolean op, String... permissions) {
		Player p = new Player(name);
		p.setOp(op);
		p.permissions.addAll(Arrays.asList(permissions));
		return call(new PlayerJoinEvent(p)).getPlayer();
	}

	/**
	 * Returns whatever inventory is open afterwards, or null if none; Player keeps an opened
	 * inventory until closeInventory, so this only tells a new menu from none for a player who had
	 * nothing open before.
	 */
	static Inventory use(Player p, Action action) {
		call(new PlayerInteractEvent(p, action));
		return p.getOpenInventory();
	}

	/**
	 * The top and clicked inventories are the same, so slot is always a slot of inv; an empty slot
	 * is sent as type 0, as ConsoleServer does. Returns whether a listener cancelled the click.
	 */
	static boolean click(Player p, Inventory inv, int slot) {
		ItemStack item = inv.getItem(slot);
		return call(new InventoryClickEvent(p, inv, inv, slot, item == null ? new ItemStack(0) : item)).isCancelled();
	}

	/**
	 * Reads playerStats.yml afresh on each call, so it shows only what the plug-in has saved, not
	 * in-memory changes; a missing file gives an empty configuration.
	 */
	static YamlConfiguration stats() { return YamlConfiguration.loadConfiguration(new File(data, "playerStats.yml")); }

	/**
	 * Stats keys start with this UUID string, for example "<uuid>.speed".
	 */
	static String uuid(Player p) { return p.getUniqueId().toString(); }

	@Test
	void enableWritesDefaultsUnderOwnKeysAndBuildsItems() {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
		assertEquals("&4Mine", cfg.getString("openInv.name"));
		// The seeded file held only openInv.name, so this value can be there only if enabling
		// copied the defaults in and saved the file.
		assertEquals(1.5, cfg.getDouble("invItems.3.effValue"));
		assertTrue(new File(data, "playerStats.yml").exists());
		assertEquals("§aTalentbaum", Main.items[0].getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§7Walk 25% faster", "§7Cost: 5 levels"), Main.items[1].getItemMeta().getLore());
	}

	@Test
	void joinGivesOneTreeItemOnlyWithPermissionOrOp() {
		Player p = new Player("j2");
		// Built without join so that the tree item sits in slot 4 before the join event fires.
		p.getInventory().setItem(4, Main.items[0]);
		p.permissions.add("talentbaum.use");
		call(new PlayerJoinEvent(p));
		assertEquals(Main.items[0], p.getInventory().getItem(0));
		// Slot 0 gets the item and slot 4 is emptied, so a player who already carries it ends up
		// with exactly one.
		assertNull(p.getInventory().getItem(4));
		// This player is neither op nor holds talentbaum.use, so all 36 slots stay null.
		assertArrayEquals(new ItemStack[36], join("j2none", false).getInventory().getContents());
	}

	@Test
	void rightClickSyncsStatsAndOpensMenu() {
		Player p = join("j3", true);
		// A key with no matching skill, set only in memory before the menu opens.
		PlayerStatsConfig.getConfig().set(uuid(p) + ".7", true);
		Inventory menu = use(p, Action.RIGHT_CLICK_BLOCK);
		assertEquals(9, menu.getContents().length);
		// Slot 1 shows items[2]; the other tests likewise pair menu slot 0 with skill key 1.
		assertEquals(Main.items[2], menu.getItem(1));
		YamlConfiguration stats = stats();
		// After opening, the saved file holds a damage multiplier of 1 and skill 3 as an explicit
		// false, and the unknown key 7 is gone from memory.
		assertEquals(1, stats.getInt(uuid(p) + ".damage"));
		assertFalse(stats.getBoolean(uuid(p) + ".3"));
		// contains tells an explicit false from a missing key, which getBoolean cannot, since both
		// give false.
		assertTrue(stats.contains(uuid(p) + ".3"));
		assertFalse(PlayerStatsConfig.getConfig().contains(uuid(p) + ".7"));
	}

	@Test
	void noMenuForLeftClickOtherItemOrNoPermission() {
		Player p = join("j3left", true);
		// A left click opens nothing, even with the tree item in hand.
		assertNull(use(p, Action.LEFT_CLICK_AIR));
		// Slot 1 is empty, so the hand holds type 0 instead of the tree item.
		p.heldSlot = 1;
		assertNull(use(p, Action.RIGHT_CLICK_AIR));
		Player none = join("j3none", false);
		none.getInventory().setItem(0, Main.items[0]);
		// This player holds the tree item but is neither op nor has the permission, so no menu
		// opens.
		assertNull(use(none, Action.RIGHT_CLICK_AIR));
	}

	@Test
	void placingTreeItemIsCancelledAndOpensMenu() {
		Player p = join("j4", true);
		// Joined as op, p has the tree item in slot 0 and heldSlot starts at 0, so this places the
		// tree item.
		assertTrue(call(new BlockPlaceEvent(p, p.getItemInHand())).isCancelled());
		assertNotNull(p.getOpenInventory());
		// A plain block placement is left alone.
		assertFalse(call(new BlockPlaceEvent(p, new ItemStack(1))).isCancelled());
	}

	@Test
	void learningTakesLevelsAndStoresFlagAndEffect() {
		Player p = join("j5", true);
		p.setLevel(30);
		Inventory menu = use(p, Action.RIGHT_CLICK_AIR);
		// Menu clicks are cancelled so the item does not move, even when the purchase goes
		// through.
		assertTrue(click(p, menu, 0));
		assertTrue(click(p, menu, 1));
		// The lore of items[1] puts slot 0's skill at 5 levels, so the drop from 30 to 15 means
		// slot 1's skill cost 10: 30 − 5 − 10 = 15.
		assertEquals(15, p.getLevel());
		YamlConfiguration stats = stats();
		assertTrue(stats.getBoolean(uuid(p) + ".2"));
		// Learning writes the flag and both multipliers to disk, not just to memory.
		assertEquals(1.25, stats.getDouble(uuid(p) + ".speed"));
		assertEquals(1.5, stats.getDouble(uuid(p) + ".damage"));
	}

	@Test
	void learningRefusedWhenTooExpensiveDependencyMissingOrLearned() {
		Player p = join("j5refused", true);
		p.setLevel(4);
		Inventory menu = use(p, Action.RIGHT_CLICK_AIR);
		// Four levels are below the cost of 5; the click is still cancelled, but nothing is
		// learned.
		assertTrue(click(p, menu, 0));
		assertFalse(PlayerStatsConfig.getConfig().getBoolean(uuid(p) + ".1"));
		p.setLevel(100);
		// With 100 levels, cost is no obstacle, yet slot 2's skill stays unlearned while skill 1
		// has not been learned.
		click(p, menu, 2);
		assertFalse(PlayerStatsConfig.getConfig().getBoolean(uuid(p) + ".3"));
		// Marks skill 1 as learned in memory, so the next click on slot 0 is for a skill already
		// owned.
		PlayerStatsConfig.getConfig().set(uuid(p) + ".1", true);
		click(p, menu, 0);
		// The clicked inventory is the player's own, so slot 1 here is not a menu slot and buys
		// nothing.
		call(new InventoryClickEvent(p, menu, p.getInventory(), 1, new ItemStack(0)));
		// A level still at 100 shows that neither the repeat click nor the own-inventory click
		// took levels.
		assertEquals(100, p.getLevel());
		Player none = join("j5none", false);
		none.setLevel(100);
		// Without op or permission, a click on a menu is still cancelled but costs nothing.
		assertTrue(click(none, menu, 0));
		assertEquals(100, none.getLevel());
	}

	@Test
	void learnedSkillsLookBoughtOnlyInTheirOwnersMenu() {
		Player p = join("j6", true);
		PlayerStatsConfig.getConfig().set(uuid(p) + ".1", true);
		// Skill 1 is set as learned in memory just before opening, so the menu is expected to read
		// the stats at the time it opens.
		ItemStack bought = use(p, Action.RIGHT_CLICK_AIR).getItem(0);
		assertEquals(160, bought.getTypeId());
		assertEquals(5, bought.getData().getData());
		assertEquals("§bSpeed I", bought.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§7Walk 25% faster", "§aLearned"), bought.getItemMeta().getLore());
		// Another player's menu shows slot 0 in its unbought look, since learned flags are kept
		// per UUID.
		assertEquals(353, use(join("j6other", true), Action.RIGHT_CLICK_AIR).getItem(0).getTypeId());
	}

	@Test
	void treeItemStaysBound() {
		Player p = join("j7", true);
		// Clicking the tree item in one's own inventory is cancelled.
		assertTrue(click(p, p.getInventory(), 0));
		assertTrue(call(new PlayerDropItemEvent(p, new Item(p.getItemInHand()))).isCancelled());
		// An ArrayList that can change size, because the death listener is expected to remove from
		// it; a bare Arrays.asList list would throw on remove.
		List<ItemStack> drops = new ArrayList<>(Arrays.asList(Main.items[0], new ItemStack(1)));
		call(new PlayerDeathEvent(drops));
		// Only the tree item is taken out; other drops stay.
		assertEquals(Arrays.asList(new ItemStack(1)), drops);
		p.getInventory().setItem(0, null);
		call(new PlayerRespawnEvent(p));
		// Respawning puts the tree item back in slot 0 after it was cleared.
		assertEquals(Main.items[0], p.getInventory().getItem(0));
		Item onGround = new Item(Main.items[0].clone());
		assertTrue(call(new EntityPickupItemEvent(p, onGround)).isCancelled());
		// Picking up a tree item from the ground is cancelled and the item entity is removed, so
		// it cannot be collected later.
		assertTrue(onGround.isDead());
	}

	@Test
	void walkSpeedFollowsMultiplierAndIsHeldAtOneAboveFive() {
		Player p = join("j8", true);
		PlayerStatsConfig.getConfig().set(uuid(p) + ".speed", 1.5);
		call(new PlayerMoveEvent(p));
		// The base walk speed of 0.2 times 1.5 gives 0.3; the float product is not exact, hence
		// the tolerance.
		assertEquals(0.3f, p.getWalkSpeed(), 1e-6);
		// 6 × 0.2 = 1.2, which setWalkSpeed rejects because it is above 1, so the speed is
		// expected to be held at 1.
		PlayerStatsConfig.getConfig().set(uuid(p) + ".speed", 6);
		call(new PlayerMoveEvent(p));
		assertEquals(1f, p.getWalkSpeed());
	}

	@Test
	void damageMultipliedOnlyForPlayersWithStoredMultiplier() {
		Player p = join("j9", true);
		PlayerStatsConfig.getConfig().set(uuid(p) + ".damage", 1.5);
		// 4 × 1.5 = 6 for a player damager with a stored multiplier.
		assertEquals(6, call(new EntityDamageByEntityEvent(p, 4)).getDamage());
		// A damager that is not a Player keeps its damage.
		assertEquals(4, call(new EntityDamageByEntityEvent(new Entity(UUID.randomUUID()), 4)).getDamage());
		// This player never had a multiplier set and never opened the menu, and the test expects
		// the damage to stay at 4.
		assertEquals(4, call(new EntityDamageByEntityEvent(join("j9none", true), 4)).getDamage());
	}
}
