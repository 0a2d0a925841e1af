package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/** Stand-in for the Bukkit API's World: the block type ids of one world, 0 (air) wherever nothing was set. */
public class World {
	private final Map<Location, Integer> types = new HashMap<Location, Integer>();

	public Block getBlockAt(int x, int y, int z) {
		return new Location(this, x, y, z).getBlock();
	}

	public int getTypeId(Location location) {
		Integer id = types.get(location);
		return id == null ? 0 : id;
	}

	public void setTypeId(Location location, int id) {
		types.put(location, id);
	}
}
