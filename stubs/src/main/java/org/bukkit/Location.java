// Stand-in for the Bukkit API: a place in the world; nothing here reads it.
package org.bukkit;

public class Location {
}
