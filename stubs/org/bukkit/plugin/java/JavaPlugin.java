/* Stand-in for the Minecraft server's Bukkit API: a plugin; Server fills its fields. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	public File dataFolder;
	public final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return this.commands.get(name);
	}

	/**
	 * This returns null until reloadConfig runs, unlike Bukkit, which loads config.yml on the
	 * first call.
	 */
	public FileConfiguration getConfig() {
		return this.config;
	}

	public void reloadConfig() {
		this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"));
	}

	public void saveConfig() {
		this.config.save();
	}

}
