/* Stand-in for the Minecraft server: enables the plugin in plugin.yml, runs typed lines as a player. */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml, builds the main class, registers each command under its name and aliases, then
 * calls onEnable; main then passes each line read from stdin to type, which runs the matching
 * executor for the one player.
 */
public class Server {

	final File folder;
	final Map<String, World> worlds = new HashMap<>();
	public final Player player = new Player();
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		this.folder = folder;
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		this.plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		((Map<String, Map<String, Object>>) yml.get("commands")).forEach((name, entry) -> {
			Command command = new Command();
			command.usage = (String) entry.get("usage");
			this.plugin.commands.put(name, command);
			((List<String>) entry.get("aliases")).forEach(alias -> this.plugin.commands.put(alias, command));
		});
		this.plugin.onEnable();
	}

	public void type(String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		Command command = this.plugin.commands.get(words[0]);
		if (command == null) {
			this.player.sendMessage("Unknown command: " + words[0]);
		} else if (!command.executor.onCommand(this.player, command, words[0],
				Arrays.copyOfRange(words, 1, words.length))) {
			this.player.sendMessage(command.usage.replace("<command>", words[0]));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.type(in.nextLine());
		}
	}

}
