package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API's PluginManager: enables and disables plug-ins and hands events to their listeners. */
public class PluginManager {
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();
	private final Set<JavaPlugin> enabled = new HashSet<JavaPlugin>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Hands the event to every @EventHandler method of each listener whose parameter type accepts it. */
	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<Listener>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// Exceptions propagate; Bukkit logs them and goes on.
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) {
		enabled.add(plugin);
		plugin.onEnable();
	}

	/** Calls onDisable once. */
	public void disablePlugin(JavaPlugin plugin) {
		// Listeners stay registered; Bukkit unregisters them on disable.
		if (enabled.remove(plugin)) {
			plugin.onDisable();
		}
	}
}
