/*
 * Spreads fire at random: on a burn, or on placing a type 51 block, it picks spr distinct cells of
 * the 3x3x3 cube around the block and sets the ignitable ones to type 51. When the plugin's
 * absolut flag is set, each new type 51 block gets a BlockBurnEvent fired one tick later. That
 * event comes back through onBlockBurn and scans again from there. The static helpers let the
 * separate closure classes reach the private plugin and scan method.
 */
package Fire;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class listener implements Listener{
	public final int spr;
	/**
	 * Package-visible counter that the closure classes decrement and that ListenerClosure
	 * broadcasts.
	 */
	int spreadNum;
	private final Fix plugin;
	private Random rand = new Random();
	
	public listener(Fix plugin,int spreads){
		rand.setSeed(System.currentTimeMillis());
		this.spr = spreads;
		this.plugin = plugin;
	}
	
	static Fix getPlugin(listener outer){
		return outer.plugin;
	}
	
	/**
	 * Scans only while count is positive: count 2 scans, count 0 does nothing.
	 */
	static void rescan(listener outer, Location loc, int count){
		if(count > 0) outer.scanForBurn(loc);
	}
	
	@EventHandler
	public void onBlockBurn(BlockBurnEvent event){
		Block b = event.getBlock();
		Location loc = b.getLocation();
		scanForBurn(loc);
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event){
		if(event.getBlock().getTypeId() == 51){
			Block b = event.getBlock();
			Location loc = b.getLocation();
			scanForBurn(loc);
		}
	}
	
	private void scanForBurn(Location loc){
		boolean[] cube = new boolean[27];
		for(int i = 0;i<cube.length;i++){
			cube[i] = false;
		}
		/*
		 * Run S times to find cube.
		 */
		for(int i =0;i<spr;i++){
			int r = Math.abs(rand.nextInt()) % 27;
			// A repeated index repeats the iteration, so exactly spr distinct cells end up true;
			// finishing needs spr to be at most 27.
			if(cube[r] == true) {
				i--;
			} else {
				cube[r] = true;
			}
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
					if(cube[x+3*z+9*y] == true){
						final Block b = loc.getBlock().getRelative(x-1, y-1, z-1);
						if(ignitable(b.getLocation()) == true){
							b.setTypeId(51);
							if(plugin.absolut == true) {
								// The event is built now but fired a tick later, after this scan
								// has finished.
								final BlockBurnEvent event = new BlockBurnEvent(b);
								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {
										plugin.getServer().getPluginManager().callEvent(event);
									}
								}, 1);
							}
						}
							
					}
				}
			}
		}
		
	}
	
	/**
	 * Returns if block is not in the blocked list, is air, and rests on a block
	 * that is neither air nor fire.
	 */
	private boolean ignitable(Location loc){
		// A blocked type id rules the cell out before any neighbour is checked.
		if(plugin.blocked.contains(loc.getBlock().getTypeId())){
			return false;
		}
		Block b = loc.getBlock();
		if(b.getRelative(0, 0, 0).getTypeId() == 0){
			if(b.getRelative(0, -1, 0).getTypeId() != 0 && (b.getRelative(0, -1, 0).getTypeId() != 51))
				return true;
		}
		if(b.getRelative(-1, 0, 0).getTypeId() == 0){
			if(b.getRelative(-1, 0, 0).getTypeId() != 0 && (b.getRelative(0, -1, 0).getTypeId() != 51))
				return true;
		}
		if(b.getRelative(1, 0, 0).getTypeId() == 0){
			if(b.getRelative(1, 0, 0).getTypeId() != 0 && (b.getRelative(0, -1, 0).getTypeId() != 51))
				return true;
		}
		if(b.getRelative(0, 0, -1).getTypeId() == 0){
			if(b.getRelative(0, 0, -1).getTypeId() != 0 && (b.getRelative(0, -1, 0).getTypeId() != 51))
				return true;
		}
		if(b.getRelative(0, 0, 1).getTypeId() == 0){
			if(b.getRelative(0, 0, 1).getTypeId() != 0 && (b.getRelative(0, -1, 0).getTypeId() != 51))
				return true;
		}
		return false;
	}
}
