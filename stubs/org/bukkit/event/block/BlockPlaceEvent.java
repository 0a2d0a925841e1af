package org.bukkit.event.block;

import org.bukkit.block.Block;

/** Stand-in for the Bukkit API's BlockPlaceEvent: a block was set. */
public class BlockPlaceEvent extends BlockEvent {
	/**
	 * Not cancellable, unlike Bukkit's.
	 */
	public BlockPlaceEvent(Block block) {
		super(block);
	}
}
