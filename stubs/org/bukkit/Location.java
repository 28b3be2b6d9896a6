/* Stand-in for the Minecraft server's Bukkit API: a place in a world. */
package org.bukkit;

public record Location(World world) {
}
