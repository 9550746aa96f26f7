// Stand-in for a game server's console: loads the plug-in jar, then takes one typed player action a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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

public class ConsoleServer {
	private static final String USAGE = "usage: join <player> [op] [<permission>...] | level <player> <n> | give <player> <typeId> | hold <player> <0-8>"
			+ " | use <player> [left|block] | place|move|drop|die|respawn|inv <player> | click|pickup <player> <slot> | hit|hurt <player> <damage> | stop";
	private final Server server = new Server();
	private final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		ConsoleServer console = new ConsoleServer();
		console.server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader()), new File("."));
		System.out.println("Done. " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				console.run(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println(USAGE);
			}
		}
	}

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private static int freeSlot(Inventory inv) {
		int slot = 0;
		while(inv.getItem(slot) != null) slot++;
		return slot;
	}

	private void run(String[] a) {
		if(a[0].equals("join")) {
			Player p = players.computeIfAbsent(a[1], Player::new);
			p.setOp(false);
			p.permissions.clear();
			for(int i = 2; i < a.length; i++) {
				if(a[i].equals("op")) p.setOp(true);
				else p.permissions.add(a[i]);
			}
			call(new PlayerJoinEvent(p));
			System.out.println(a[1] + " joined");
			return;
		}
		Player p = players.get(a[1]);
		if(!a[0].equals("click")) p.closeInventory();
		Inventory inv = p.getInventory();
		ItemStack hand = p.getItemInHand();
		if(a[0].equals("level")) p.setLevel(Integer.parseInt(a[2]));
		else if(a[0].equals("give")) inv.setItem(freeSlot(inv), new ItemStack(Integer.parseInt(a[2])));
		else if(a[0].equals("hold")) {
			int slot = Integer.parseInt(a[2]);
			if(slot < 0 || slot > 8) throw new IllegalArgumentException(a[2]);
			p.heldSlot = slot;
		}
		else if(a[0].equals("use")) call(new PlayerInteractEvent(p, a.length == 2 ? Action.RIGHT_CLICK_AIR : a[2].equals("left") ? Action.LEFT_CLICK_AIR : Action.valueOf("RIGHT_CLICK_" + a[2].toUpperCase())));
		else if(a[0].equals("place")) {
			boolean cancelled = call(new BlockPlaceEvent(p, hand)).isCancelled();
			// Clears the whole held slot, while a real server in survival mode takes only one item
			// from the stack that was placed.
			if(!cancelled) inv.setItem(p.heldSlot, null);
			System.out.println(cancelled ? "cancelled" : "placed");
		}
		else if(a[0].equals("click")) {
			Inventory top = p.getOpenInventory() == null ? inv : p.getOpenInventory();
			int slot = Integer.parseInt(a[2]), size = top.getContents().length;
			Inventory clicked = slot < size ? top : inv;
			if(slot >= size) slot -= size;
			ItemStack item = clicked.getItem(slot);
			System.out.println(call(new InventoryClickEvent(p, top, clicked, slot, item == null ? new ItemStack(0) : item)).isCancelled() ? "cancelled" : "not cancelled");
		}
		else if(a[0].equals("move")) {
			call(new PlayerMoveEvent(p));
			System.out.println("walk speed " + p.getWalkSpeed());
		}
		else if(a[0].equals("hit")) System.out.println("damage dealt " + call(new EntityDamageByEntityEvent(p, Double.parseDouble(a[2]))).getDamage());
		else if(a[0].equals("hurt")) System.out.println("damage dealt " + call(new EntityDamageByEntityEvent(new Entity(UUID.randomUUID()), Double.parseDouble(a[2]))).getDamage());
		else if(a[0].equals("drop")) {
			boolean cancelled = call(new PlayerDropItemEvent(p, new Item(hand))).isCancelled();
			if(!cancelled) inv.setItem(p.heldSlot, null);
			System.out.println(cancelled ? "cancelled" : "dropped");
		}
		else if(a[0].equals("die")) {
			List<ItemStack> drops = new ArrayList<>();
			for(int i = 0; i < 36; i++) {
				if(inv.getItem(i) != null) drops.add(inv.getItem(i));
				inv.setItem(i, null);
			}
			System.out.println("dropped " + call(new PlayerDeathEvent(drops)).getDrops());
		}
		else if(a[0].equals("respawn")) call(new PlayerRespawnEvent(p));
		else if(a[0].equals("pickup")) {
			Item item = new Item(inv.getItem(Integer.parseInt(a[2])).clone());
			boolean cancelled = call(new EntityPickupItemEvent(p, item)).isCancelled();
			if(!cancelled) inv.setItem(freeSlot(inv), item.getItemStack());
			System.out.println(item.isDead() ? "deleted" : cancelled ? "cancelled" : "picked up");
		}
		else if(a[0].equals("inv")) System.out.println(inv + "\n  level " + p.getLevel() + ", walk speed " + p.getWalkSpeed());
		else throw new IllegalArgumentException(a[0]);
	}
}
