/*
 * Runs the plugin inside the stub server and compares everything it prints with fixed text. Each
 * test feeds console commands (join, op, chat, quit) through run, which captures standard output.
 * Some tests also read the config.yml that the plugin saves in the temporary folder, under the
 * folder that JavaPlugin.load names after plugin.yml.
 */
package me.VelleDex.server;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.Main;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Swaps System.out for a UTF-8 stream so the § signs compare exactly, runs the server until
	 * the command text runs out, then puts the old stream back. plugin is the folder or jar that
	 * holds plugin.yml and the plugin classes.
	 */
	private String run(String plugin, String commands) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true, "UTF-8"));
		Main.run(folder.getRoot(), new BufferedReader(new StringReader(commands)), plugin);
		System.setOut(out);
		return shown.toString("UTF-8");
	}

	private Path config() {
		return folder.getRoot().toPath().resolve("MiniServerManangerByKestrel/config.yml");
	}

	@Test
	public void enableJoinChatQuit() throws Exception {
		// The message "50% &coff" checks two rules. Main passes it to String.format as an
		// argument, so its % stays literal. &c stays as typed for a player who is not op, while
		// the op'd player in the next test gets §c.
		assertEquals("§aMiniServerManager by Kestrel enabled! Version: §e1.0\n[Al chat] §6Welcome Al to our new Server!\n§a§lLine2\n"
				+ "[Al tab header] §a§lName: Al !! \n§9ts.yourserver.example\n[Al tab footer] §a§lServer: yourserver\n§e§l2nd Line\n[Al action bar] §6Welcome back, Al\n"
				+ "[broadcast] §cKestrel, the Developer of this plugin, has joined the Server! Hey!\n[broadcast] §aAl wants to play with us!\n"
				+ "[broadcast] Al §8>> §750% &coff\n[broadcast] §cAl don't wants to play with us anymore :(\n",
				run("target/classes", "join Al a9077a8c-612b-441d-a4a0-4c3706f5c4bf\nchat Al 50% &coff\nquit Al\n"));
		// The plugin writes a 21-line config.yml into the empty folder.
		assertEquals(21, Files.readAllLines(config()).size());
	}

	@Test
	public void valuesInConfigWinAndDisable() throws Exception {
		Files.createDirectories(config().getParent());
		Files.write(config(), "General: {UseWelcomeMessage: false, UseActionBar: false}\nJoinQuit: {DisableJoinMessage: true, DisableQuitMessage: true}\nTab: {DisableHeader: true, DisableFooter: true}".getBytes());
		// The tab header and footer still arrive, with empty text. No join or quit broadcast
		// appears, so those messages come back null or empty, which Main's broadcast skips.
		assertEquals("§aMiniServerManager by Kestrel enabled! Version: §e1.0\n[Al tab header] \n[Al tab footer] \n[broadcast] Al §8>> §7§cHi\n",
				run("target/classes", "join Al\nop Al\nchat Al &cHi\nquit Al\n"));
		// FileConfiguration.save dumps in block style, so the flow map written above comes back as
		// an indented line. It still reads false, so the file's value beats the default.
		assertEquals("  UseWelcomeMessage: false", Files.readAllLines(config()).get(1));
	}

	@Test
	public void renamedPluginDisablesItself() throws Exception {
		Path renamed = folder.newFolder("renamed").toPath();
		Files.write(renamed.resolve("plugin.yml"), "name: Renamed\nmain: me.VelleDex.server.Start".getBytes());
		assertEquals("§4[MiniServerManager] Please do not change the name of this plugin.\n[broadcast] §eAl joined the game\n[broadcast] <Al> hi\n[broadcast] §eAl left the game\n",
				run(renamed.toString(), "join Al\nchat Al hi\nquit Al\n"));
	}
}
