/*
 * Tests the plugin that plugin.yml names by driving it through the Server class, which enables it
 * and routes typed command lines to its command executors as a single player. Before each test
 * System.out is redirected into out, and a fresh Server is built in a temporary folder, so both
 * the enable message and every message the player receives land in out. Bukkit.getWorld looks up
 * worlds on the most recently built Server, because the Server constructor stores itself in a
 * static field of Bukkit.
 */
package me.mitaza.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class MultivTest {

	/**
	 * The header line that the help output prints both before and after its usage lines; § starts
	 * a colour code.
	 */
	private static final String BAR = "§7[§aMulti§2Welt§7] >>>>>>>>>>§aMulti§2Welt§7<<<<<<<<<<\n";
	private static final String HELP = BAR + "§7[§aMulti§2Welt§7] §c/mw tp <world> §aTelepotiere dich in eine bestimmte Welt\n"
			+ "§7[§aMulti§2Welt§7] §c/mw create <normal/flat/nether/end> <world> §aErstelle Welten, in verschiedende Typen\n" + BAR;

	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Autoflush with UTF-8 lets the § signs come back unchanged when out is decoded with the
		// same charset.
		System.setOut(new PrintStream(this.out, true, UTF_8));
		this.server = new Server(new File(this.dir, "server"));
	}

	private String type(String line) {
		this.out.reset();
		this.server.type(line);
		return this.out.toString(UTF_8);
	}

	@Test
	void enableWritesDefaultsAndKeepsEditedMessage() throws Exception {
		// Nothing has been typed yet, so out holds only what enabling printed while start ran.
		assertEquals("[MultiWelt] enabled\n", this.out.toString(UTF_8));
		Path config = this.dir.toPath().resolve("server/plugins/MultiWelt/config.yml");
		String written = Files.readString(config);
		// Parsing with SnakeYAML and comparing the map's toString checks the keys, their nesting
		// and their order, not the file's exact layout.
		assertEquals("{Config={Error={TP=/multiv tp <world>, Doesnt world exist=Diese Welt exestiert nicht}, "
				+ "tp=Du bist nun in der Welt:, start create=Die Welt wird nun erstellt, ending create=Die Welt wurde "
				+ "erfolgreich erstellt, HelpMessage={tp=Telepotiere dich in eine bestimmte Welt, create=Erstelle Welten, "
				+ "in verschiedende Typen}}}", new Yaml().load(written).toString());
		Files.writeString(config, written.replace("Diese Welt exestiert nicht", "Gibt es nicht"));
		// A second start builds a new Server over the same folder, so the plugin reads the edited
		// file again; the expected message needs enabling to keep the edited value rather than
		// write the default back.
		start();
		assertEquals("§cGibt es nicht\n", type("/mw tp nirgendwo"));
	}

	@Test
	void help() {
		assertEquals(HELP, type("/mw"));
	}

	@Test
	void createMakesEachTypeOfWorld() {
		// Each row holds the type word, which is also used as the world name, then the expected
		// Environment and WorldType; for example, nether must give NETHER with FLAT.
		for (String[] c : new String[][] { { "normal", "NORMAL", "NORMAL" }, { "flat", "NORMAL", "FLAT" },
				{ "nether", "NETHER", "FLAT" }, { "end", "THE_END", "FLAT" } }) {
			assertEquals("§aDie Welt wird nun erstellt\n§aDie Welt wurde erfolgreich erstellt\n",
					type("/multiworld create " + c[0] + " " + c[0]));
			// Joining the two enum names checks both values in one assertion; for example, flat
			// must give NORMALFLAT.
			assertEquals(c[1] + c[2], "" + Bukkit.getWorld(c[0]).environment() + Bukkit.getWorld(c[0]).type());
		}
	}

	@Test
	void tpAfterCreateMovesToSpawn() {
		type("/mw create flat welt");
		assertEquals("§2Du bist nun in der Welt:§a welt\n", type("/mw tp welt"));
		// World and Location are records, so this equality holds when the player was teleported to
		// the spawn of an equal World.
		assertEquals(Bukkit.getWorld("welt").getSpawnLocation(), this.server.player.location);
	}

	@Test
	void helpForNameOutsideContainerOrWrongCount() {
		// Against the world container dir/server, ../x would resolve to dir/x, so that folder's
		// absence shows the name was refused before any world was made.
		assertEquals(HELP, type("/mw create flat ../x"));
		assertFalse(new File(this.dir, "x").exists());
		assertEquals(HELP, type("/mw create flat"));
		assertEquals(HELP, type("/mw tp"));
	}

	@Test
	void usageForUnknownTypeOrSubcommand() {
		// Each line expects the plugin to return false, so Server prints the usage from plugin.yml
		// with <command> replaced by the label that was typed.
		assertEquals("/mw [tp|create]\n", type("/mw create huge welt"));
		assertEquals("/multiv [tp|create]\n", type("/multiv welt"));
	}

	@Test
	void consoleIsRefused() {
		this.out.reset();
		// A method reference to println is a CommandSender that is not a Player; the true result
		// means the plugin answered itself, so no usage line follows.
		assertTrue(new Multiv(null).onCommand(System.out::println, null, "mw", new String[0]));
		assertEquals("§cNur für Spieler\n", this.out.toString(UTF_8));
	}

}
