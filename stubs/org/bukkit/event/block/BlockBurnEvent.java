package org.bukkit.event.block;

import org.bukkit.block.Block;

/** Stand-in for the Bukkit API's BlockBurnEvent: a block burns. */
public class BlockBurnEvent extends BlockEvent {
	/**
	 * Not cancellable, unlike Bukkit's.
	 */
	public BlockBurnEvent(Block block) {
		super(block);
	}
}
