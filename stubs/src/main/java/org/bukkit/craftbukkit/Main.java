// Stand-in for the CraftBukkit server: loads plugin jars, then fires player events from console commands.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {

	/**
	 * Unlike CraftBukkit's Main, which parses server options and starts the server, the arguments
	 * here name plugin folders or jars. Console lines then join, op, chat and quit players until
	 * stop or the end of input.
	 */
	public static void main(String[] args) throws Exception {
		run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in)), args);
	}

	public static void run(File pluginsFolder, BufferedReader console, String... jars) throws Exception {
		PluginManager manager = Bukkit.getPluginManager();
		List<JavaPlugin> plugins = new ArrayList<>();
		for (String jar : jars) {
			plugins.add(JavaPlugin.load(new File(jar), pluginsFolder));
		}
		plugins.forEach(JavaPlugin::onEnable);
		Map<String, CraftPlayer> players = new HashMap<>();
		for (String line; (line = console.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", 3);
			switch (words[0]) {
			case "join":
				CraftPlayer player = new CraftPlayer(words[1], words.length > 2 ? UUID.fromString(words[2]) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8)));
				players.put(words[1], player);
				PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + words[1] + " joined the game");
				manager.callEvent(join);
				broadcast(join.getJoinMessage());
				break;
			case "op":
				players.get(words[1]).op = true;
				break;
			case "chat":
				player = players.get(words[1]);
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
				manager.callEvent(chat);
				Bukkit.broadcastMessage(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
				break;
			case "quit":
				PlayerQuitEvent quit = new PlayerQuitEvent(players.remove(words[1]), "§e" + words[1] + " left the game");
				manager.callEvent(quit);
				broadcast(quit.getQuitMessage());
				break;
			}
		}
		plugins.forEach(manager::disablePlugin);
	}

	private static void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			Bukkit.broadcastMessage(message);
		}
	}
}
