/* Stand-in for the Minecraft server's Bukkit API: config.yml, dotted paths naming nested keys. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, String> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.length() > 0) {
				// A file holding only whitespace or comments loads as null, and putAll then
				// throws, unlike Bukkit, which gives an empty configuration.
				this.values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void addDefault(String path, String value) {
		this.defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		this.copyDefaults = value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : this.defaults.get(path);
	}

	private Object get(String path) {
		Object node = this.values;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void save() {
		this.defaults.forEach((path, value) -> {
			if (this.copyDefaults && get(path) == null) {
				String[] keys = path.split("\\.");
				Map<String, Object> node = this.values;
				for (int i = 0; i < keys.length - 1; i++) {
					node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
				}
				node.put(keys[keys.length - 1], value);
			}
		});
		try {
			this.file.getParentFile().mkdirs();
			Files.writeString(this.file.toPath(), new Yaml().dump(this.values));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
