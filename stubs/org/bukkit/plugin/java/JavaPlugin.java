package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for the Bukkit API's JavaPlugin: a plug-in with its server, its data folder and the config.yml in it. */
public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public final void initialize(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Bukkit also adds defaults from the jar's config.yml.
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
