/* Stand-in for the Minecraft server's Bukkit API: a loaded world. */
package org.bukkit;

public record World(String name, Environment environment, WorldType type) {

	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	public String getName() {
		return this.name;
	}

	public Location getSpawnLocation() {
		return new Location(this);
	}

}
