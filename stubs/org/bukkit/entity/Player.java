/* Stand-in for the Minecraft server's Bukkit API: the one online player. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	public Location location;

	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	public void teleport(Location location) {
		this.location = location;
	}

}
