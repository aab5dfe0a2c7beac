/*
 * Runs the plugin on the stub server with scripted console commands and checks the captured
 * output. It also checks the saved config.yml and that the plugin refuses to run under another
 * name. run captures standard output for one server run; config points into the folder that
 * JavaPlugin.load names after plugin.yml.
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

	private String run(String plugin, String commands) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true, "UTF-8"));
		Main.run(folder.getRoot(), new BufferedReader(new StringReader(commands)), plugin);
		System.setOut(out);
		return shown.toString("UTF-8");
	}

	private Path config() {
		return folder.getRoot().toPath().resolve("MiniServerManangerByExampleDev/config.yml");
	}

	@Test
	public void enableJoinChatQuit() throws Exception {
		assertEquals("§aMiniServerManager by ExampleDev enabled!\n[Al chat] Welcome Al to our new Server!\n§a§lLine2\n"
				+ "[broadcast] §cExampleDev, the Developer of this plugin, has joined the Server! Hey!\n[broadcast] §aAl wants to play with us!\n"
				+ "[broadcast] Al §8>> §750% &coff\n[broadcast] §cAl don't wants to play with us anymore :(\n",
				run("target/classes", "join Al 123e4567-e89b-12d3-a456-426614174000\nchat Al 50% &coff\nquit Al\n"));
		assertEquals(13, Files.readAllLines(config()).size());
	}

	@Test
	public void valuesInConfigWinAndDisable() throws Exception {
		Files.createDirectories(config().getParent());
		Files.write(config(), "General: {UseWelcomeMessage: false}\nJoinQuit: {DisableJoinMessage: true, DisableQuitMessage: true}".getBytes());
		// Only the enable line remains: the welcome message is off, and the join and quit messages
		// come back null or empty, which Main's broadcast skips.
		assertEquals("§aMiniServerManager by ExampleDev enabled!\n", run("target/classes", "join Al\nquit Al\n"));
		assertEquals("  UseWelcomeMessage: false", Files.readAllLines(config()).get(1));
	}

	@Test
	public void renamedPluginDisablesItself() throws Exception {
		// Only plugin.yml lives in this folder, so Start is found through the parent class loader
		// that JavaPlugin.load hands to its URLClassLoader.
		Path renamed = folder.newFolder("renamed").toPath();
		Files.write(renamed.resolve("plugin.yml"), "name: Renamed\nmain: me.VelleDex.server.Start".getBytes());
		// After the warning, the server's own texts remain: Main's join and quit messages and the
		// default chat format <%1$s> %2$s.
		assertEquals("§4Please do not change the name of this plugin.\n[broadcast] §eAl joined the game\n[broadcast] <Al> hi\n[broadcast] §eAl left the game\n",
				run(renamed.toString(), "join Al\nchat Al hi\nquit Al\n"));
	}
}
