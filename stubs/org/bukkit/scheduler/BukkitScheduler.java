package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API's BukkitScheduler: tasks run on the server's ticks, which the server passes one at a time. */
public class BukkitScheduler {
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private final Map<Integer, Long> due = new HashMap<Integer, Long>();
	private long tick;
	private int lastId;

	/** Runs the task after delay ticks; delay 0 is the next tick. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// plugin is ignored; Bukkit throws if it is null or disabled.
		tasks.put(++lastId, task);
		due.put(lastId, tick + Math.max(1, delay));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
		due.remove(id);
	}

	/** Passes one tick: runs the tasks due by it, in the order they were scheduled. */
	public void tick() {
		tick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			if (tasks.containsKey(id) && due.get(id) <= tick) {
				due.remove(id);
				tasks.remove(id).run();
			}
		}
	}
}
