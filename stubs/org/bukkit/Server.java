package org.bukkit;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's Server and for a Minecraft server, which no registry here serves. */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getAnonymousLogger();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Only logs here, unlike Bukkit, which sends it to every player and returns how many got it.
	 */
	public void broadcastMessage(String message) {
		logger.info(message);
	}

	/** Loads and enables the plug-in that plugin.yml names, with its data folder in pluginsFolder. */
	public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(this, new File(pluginsFolder, (String) description.get("name")));
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** Sets fire on a floor of planks (5) with a row of water (9), burns one plank and prints the floor and the layer above. */
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		JavaPlugin plugin = server.loadPlugin(new File("plugins"));
		World world = new World();
		for (int z = 0; z < 7; z++) {
			for (int x = 0; x < 16; x++) {
				world.getBlockAt(x, 0, z).setTypeId(z == 3 ? 9 : 5);
			}
		}
		world.getBlockAt(3, 1, 1).setTypeId(51);
		server.pluginManager.callEvent(new BlockPlaceEvent(world.getBlockAt(3, 1, 1)));
		server.pluginManager.callEvent(new BlockBurnEvent(world.getBlockAt(12, 0, 5)));
		for (int tick = 0; tick < 5; tick++) {
			server.scheduler.tick();
		}
		for (int y = 0; y < 2; y++) {
			System.out.println("y=" + y + " (^ fire, ~ water, # other, . air)");
			for (int z = 0; z < 7; z++) {
				for (int x = 0; x < 16; x++) {
					int id = world.getBlockAt(x, y, z).getTypeId();
					System.out.print(id == 51 ? '^' : id == 9 ? '~' : id == 0 ? '.' : '#');
				}
				System.out.println();
			}
		}
		server.pluginManager.disablePlugin(plugin);
	}
}
