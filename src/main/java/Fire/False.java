/*
 * Spreads fire through every cell of the 3x3x3 cube around a burning block or a newly placed type
 * 51 block. Each empty, ignitable cell is set to type 51 and given a delayed task that scans again
 * around it. The task map, keyed by location, is shared by all scans. A cell with a waiting task
 * is not set twice, and a waiting cell that stops qualifying has its task cancelled. Since each
 * task starts a new scan, fire keeps chaining while neighbouring cells qualify.
 */
package Fire;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class False implements Listener{
	private Location locat;
	/**
	 * Pending rescans: each block location maps to the task id returned by
	 * scheduleSyncDelayedTask, and the entry is removed when that task runs or is cancelled.
	 */
	private HashMap<Location, Integer> list = new HashMap<Location, Integer>();
	private final Fix plugin;
	private final int spr;
	private Random rand = new Random();
	
	
	public False(Fix plugin,int spreads){
		rand.setSeed(System.currentTimeMillis());
		this.spr = spreads;
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onBlockBurn(BlockBurnEvent event){
		Block b = event.getBlock();
		final Location loc = b.getLocation();
		scanForBurn(loc);
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event){
		if(event.getBlock().getTypeId() == 51){
			Block b = event.getBlock();
			final Location loc = b.getLocation();
			scanForBurn(loc);
		}
	}

	private void scanForBurn(Location loc) {
		// All cells start true and nothing clears them, so every one of the 27 offsets is visited.
		boolean[] cube = new boolean[27];
		for(int i = 0;i<cube.length;i++){
			cube[i] = true;
		}
		
		/*
		 * Look every point in the cube (From -1 to 1 from location)
		 */
		for(int y = 0;y < 3;y++){
			for(int z = 0;z < 3;z++){
				for(int x = 0;x < 3;x++){
					/*
					 * Check if point should be set to fire;
					 */
					if(cube[x+y+z] == true){
						// Offsets x-1, y-1 and z-1 each run from -1 to 1, so the cube is centred
						// on loc and includes loc itself.
						final Block b = loc.getBlock().getRelative(x-1, y-1, z-1);
						if(!list.containsKey(b.getLocation())){
							if(b.getTypeId() == 0 && ignitable(b.getLocation())){
								b.setTypeId(51);
									// The task drops its own entry before rescanning, so the new
									// scan treats the cell as unclaimed; the delay is a random int
									// taken modulo 6.
									list.put(b.getLocation(),plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable() {
		                        				public void run()
		                        				{
		                        					list.remove(b.getLocation());
		                        					scanForBurn(b.getLocation());
		                        				}
							}, Math.abs(rand.nextInt()) % 6));
							}
						} else if(!ignitable(loc.getBlock().getRelative(x-1, y-1, z-1).getLocation())){
							// The cell already has a pending task but no longer qualifies, so that
							// task is cancelled and its entry dropped.
							plugin.getServer().getScheduler().cancelTask(list.get(loc.getBlock().getRelative(x-1, y-1, z-1).getLocation()));
							list.remove(loc.getBlock().getRelative(x-1, y-1, z-1).getLocation());
						}
							
					}
				}
			}
		}
	}

	/**
	 * Returns if block is not in the blocked list and has a neighbour below or beside it
	 * that is neither air, fire nor in the blocked list.
	 */
	private boolean ignitable(Location loc){
		if(plugin.blocked.contains(loc.getBlock().getTypeId())){
			return false;
		}
		
		Block b = loc.getBlock();
		
		// Only the block below and the four horizontal neighbours are checked; the block above
		// never makes a cell qualify.
		if(!plugin.blocked.contains(b.getRelative(0, -1, 0).getTypeId()) && b.getRelative(0, -1, 0).getTypeId() != 0 && b.getRelative(0, -1, 0).getTypeId() != 51){
			return true;
		}
		if(!plugin.blocked.contains(b.getRelative(-1, 0, 0).getTypeId()) && b.getRelative(-1, 0, 0).getTypeId() != 0 && b.getRelative(-1, 0, 0).getTypeId() != 51){
			return true;
		}
		if(!plugin.blocked.contains(b.getRelative(1, 0, 0).getTypeId()) && b.getRelative(1, 0, 0).getTypeId() != 0 && b.getRelative(1, 0, 0).getTypeId() != 51){
			return true;
		}
		if(!plugin.blocked.contains(b.getRelative(0, 0, -1).getTypeId()) && b.getRelative(0, 0, -1).getTypeId() != 0 && b.getRelative(0, 0, -1).getTypeId() != 51){
			return true;
		}
		if(!plugin.blocked.contains(b.getRelative(0, 0, 1).getTypeId()) && b.getRelative(0, 0, 1).getTypeId() != 0 && b.getRelative(0, 0, 1).getTypeId() != 51){
			return true;
		}
		return false;
	}
}
