package org.bukkit.block;

import org.bukkit.Location;

/** Stand-in for the Bukkit API's Block: the block at one Location of a stand-in World. */
public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Block getRelative(int dx, int dy, int dz) {
		return location.world.getBlockAt(location.x + dx, location.y + dy, location.z + dz);
	}

	public int getTypeId() {
		return location.world.getTypeId(location);
	}

	/**
	 * Bukkit's setTypeId returns a boolean; this one returns nothing.
	 */
	public void setTypeId(int id) {
		location.world.setTypeId(location, id);
	}
}
