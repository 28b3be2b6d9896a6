/* Stand-in for the Minecraft server's Bukkit API: a command that plugin.yml declares. */
package org.bukkit.command;

public class Command {

	public String usage;
	public CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

}
