// Stand-in for the Bukkit API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, BLOCK_SNOW_BREAK, BLOCK_ANVIL_LAND, ENTITY_EXPERIENCE_ORB_PICKUP
}
