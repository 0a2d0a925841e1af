package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for the Bukkit API's Location: one block position in a World, equal to any other at the same position. */
public class Location {
	public final World world;
	/**
	 * Whole-number coordinates here; Bukkit's Location holds doubles.
	 */
	public final int x, y, z;

	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getBlock() {
		return new Block(this);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) {
			return false;
		}
		Location other = (Location) o;
		return world == other.world && x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}
}
