/* Stand-in for the Minecraft server's Bukkit API: the worlds of the running Server. */
package org.bukkit;

import java.io.File;

public final class Bukkit {

	static Server server;

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static File getWorldContainer() {
		return server.folder;
	}

	public static World createWorld(WorldCreator creator) {
		new File(server.folder, creator.name()).mkdirs();
		return server.worlds.computeIfAbsent(creator.name(),
				name -> new World(name, creator.environment(), creator.type()));
	}

}
