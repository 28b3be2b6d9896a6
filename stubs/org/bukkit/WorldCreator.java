/* Stand-in for the Minecraft server's Bukkit API: what Bukkit.createWorld makes. */
package org.bukkit;

public record WorldCreator(String name, World.Environment environment, WorldType type) {

	public static WorldCreator name(String name) {
		return new WorldCreator(name, null, null);
	}

	public WorldCreator environment(World.Environment environment) {
		return new WorldCreator(this.name, environment, this.type);
	}

	public WorldCreator type(WorldType type) {
		return new WorldCreator(this.name, this.environment, type);
	}

}
