/*
 * Keeps one YAML file's top-level keys in order, loaded on construction and written by save.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's FileConfiguration: top-level keys of one YAML file, read when made and written on save. */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public FileConfiguration(File file) {
		this.file = file;
		try {
			Map<String, Object> loaded = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
			if (loaded != null) {
				values.putAll(loaded);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Dotted paths are plain keys here; Bukkit walks nested sections.
	 */
	public Object get(String path) {
		return values.get(path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml(options).dump(values).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
