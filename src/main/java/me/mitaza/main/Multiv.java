/*
 * Routes a player's /mw command by its first argument. No arguments, a tp without exactly one
 * world name, or a bad create call all print the same four help lines. tp teleports to the spawn
 * of an already loaded world, and create generates a new world once its name is checked against
 * the world folder. Each message is read from the plugin config through pl when it is sent, so
 * config edits show up without rebuilding this object.
 */
package me.mitaza.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the multiworld command: no arguments prints help, "tp" teleports to a world's spawn,
 * "create" builds a new world. Player text comes from the config, so keys here must match the
 * defaults in main.cfg exactly, spaces included.
 */
public class Multiv implements CommandExecutor {

	/**
	 * Supplies getConfig() for every player-facing message; assigned only in the constructor.
	 */
	private main pl;

	public Multiv(main pl) {
		this.pl = pl;

	}

	/**
	 * Public and mutable, and prepended only to help lines, not to result or error messages.
	 */
	public String prefix = "§7[§aMulti§2Welt§7] ";

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String lable, final String[] args) {

		// Teleporting needs a Player, so console and command-block senders stop here; returning
		// true keeps Bukkit from also printing the usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cNur für Spieler");
			return true;
		}
		final Player p = (Player) sender;

		if (args.length == 0) {
			p.sendMessage(this.prefix + ">>>>>>>>>>§aMulti§2Welt§7<<<<<<<<<<");
			p.sendMessage(
					this.prefix + "§c/mw tp <world> §a" + this.pl.getConfig().getString("Config.HelpMessage.tp"));
			p.sendMessage(this.prefix + "§c/mw create <normal/flat/nether/end> <world> §a"
					+ this.pl.getConfig().getString("Config.HelpMessage.create"));
			p.sendMessage(this.prefix + ">>>>>>>>>>§aMulti§2Welt§7<<<<<<<<<<");
			return true;
		}

		if (args[0].equalsIgnoreCase("tp")) {
			if (args.length == 2) {
				final String world = args[1];
				// Only loaded worlds are found; an unloaded or misspelled name yields null and the
				// error branch.
				final World w = Bukkit.getWorld(world);
				if (w != null) {
					p.teleport(w.getSpawnLocation());
					p.sendMessage("§2" + this.pl.getConfig().getString("Config.tp") + "§a " + w.getName());
					return true;
				} else {
					p.sendMessage("§c" + this.pl.getConfig().getString("Config.Error.Doesnt world exist"));
					return true;
				}

			} else {
				p.sendMessage(this.prefix + ">>>>>>>>>>§aMulti§2Welt§7<<<<<<<<<<");
				p.sendMessage(
						this.prefix + "§c/mw tp <world> §a" + this.pl.getConfig().getString("Config.HelpMessage.tp"));
				p.sendMessage(this.prefix + "§c/mw create <normal/flat/nether/end> <world> §a"
						+ this.pl.getConfig().getString("Config.HelpMessage.create"));
				p.sendMessage(this.prefix + ">>>>>>>>>>§aMulti§2Welt§7<<<<<<<<<<");
				return true;
			}
		}

		if (args[0].equalsIgnoreCase("create")) {
			// The length test runs first, and because || short-circuits, args[2] is never read on
			// a short call: "/mw create flat" has length 2 and prints help.
			if (args.length != 3 || !isInWorldContainer(args[2])) {
				p.sendMessage(this.prefix + ">>>>>>>>>>§aMulti§2Welt§7<<<<<<<<<<");
				p.sendMessage(
						this.prefix + "§c/mw tp <world> §a" + this.pl.getConfig().getString("Config.HelpMessage.tp"));
				p.sendMessage(this.prefix + "§c/mw create <normal/flat/nether/end> <world> §a"
						+ this.pl.getConfig().getString("Config.HelpMessage.create"));
				p.sendMessage(this.prefix + ">>>>>>>>>>§aMulti§2Welt§7<<<<<<<<<<");
				return true;
			}
			// A type other than the four below skips every branch and reaches return false.
			if (args[1].equalsIgnoreCase("normal")) {
				final String worldName = args[2];
				p.sendMessage("§a" + this.pl.getConfig().getString("Config.start create"));
				Bukkit.createWorld(
						WorldCreator.name(worldName).environment(World.Environment.NORMAL).type(WorldType.NORMAL));
				p.sendMessage("§a" + this.pl.getConfig().getString("Config.ending create"));
				return true;
			}

			if (args[1].equalsIgnoreCase("flat")) {
				final String worldName = args[2];
				p.sendMessage("§a" + this.pl.getConfig().getString("Config.start create"));
				Bukkit.createWorld(WorldCreator.name(worldName).environment(World.Environment.NORMAL).type(WorldType.FLAT));
				p.sendMessage("§a" + this.pl.getConfig().getString("Config.ending create"));
				return true;
			}

			if (args[1].equalsIgnoreCase("nether")) {
				final String worldName = args[2];
				p.sendMessage("§a" + this.pl.getConfig().getString("Config.start create"));
				Bukkit.createWorld(WorldCreator.name(worldName).environment(World.Environment.NETHER).type(WorldType.FLAT));
				p.sendMessage("§a" + this.pl.getConfig().getString("Config.ending create"));
				return true;
			}

			if (args[1].equalsIgnoreCase("end")) {
				final String worldName = args[2];
				p.sendMessage("§a" + this.pl.getConfig().getString("Config.start create"));
				Bukkit.createWorld(WorldCreator.name(worldName).environment(World.Environment.THE_END).type(WorldType.FLAT));
				p.sendMessage("§a" + this.pl.getConfig().getString("Config.ending create"));
				return true;
			}
		}

		// Reached for an unknown subcommand or create type; false makes Bukkit show the command's
		// usage from plugin.yml.
		return false;
	}

	/**
	 * Canonicalises both the server's world container and the requested folder, resolving "..", so
	 * a name that points outside the container is rejected; any IOException while resolving also
	 * counts as outside.
	 */
	private static boolean isInWorldContainer(final String worldName) {
		try {
			final File base = Bukkit.getWorldContainer().getCanonicalFile();
			final File target = new File(base, worldName).getCanonicalFile();
			// The trailing separator also rejects the container itself: with base /srv, "."
			// resolves to /srv, which lacks "/srv/", so false; "foo" gives /srv/foo, so true.
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

}
