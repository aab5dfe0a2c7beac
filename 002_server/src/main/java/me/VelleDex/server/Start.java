/*
 * Bukkit plugin that writes default settings to its config file on enable, then rebuilds join,
 * quit and chat text from those settings. Each event handler reads the shared config field on
 * every event, substitutes placeholders such as %player%, and translates '&' colour codes before
 * handing the text back to the server.
 */
package me.VelleDex.server;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin implements Listener {

	/**
	 * Obtained once when the plugin instance is built, and shared by loadConfig and every handler.
	 */
	FileConfiguration config = this.getConfig();

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		// Defaults are loaded only when the descriptor name matches this string; otherwise the
		// plugin disables itself.
		if (this.getDescription().getName().equals("MiniServerManangerByExampleDev")) {

			loadConfig();

			System.out.println("§aMiniServerManager by ExampleDev enabled!");
		} else {

			Bukkit.getPluginManager().disablePlugin(this);
			System.out.println("§4Please do not change the name of this plugin.");
		}
	}

	public void loadConfig() {

		// General
		config.addDefault("General.UseWelcomeMessage", true);
		config.addDefault("General.WelcomeMessage", "Welcome %player% to our new Server!\n&a&lLine2");

		// JoinQuit
		config.addDefault("JoinQuit.DisableJoinMessage", false);
		config.addDefault("JoinQuit.JoinMessage", "&a%player% wants to play with us!");
		config.addDefault("JoinQuit.DisableQuitMessage", false);
		config.addDefault("JoinQuit.QuitMessage", "&c%player% don't wants to play with us anymore :(");

		// Chat
		config.addDefault("Chat.UseChatFormat", true);
		config.addDefault("Chat.Format", "%playerdisplayname% &8>> &7%message%");

		// Makes saveConfig write any missing default keys into the file without overwriting values
		// already set.
		config.options().copyDefaults(true);

		saveConfig();

	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		final Player p = e.getPlayer();

		// JoinQuit
		if (config.getBoolean("JoinQuit.DisableJoinMessage")) {

			e.setJoinMessage("");
		} else {

			// The login name replaces %player% and the display name replaces %playerdisplayname%,
			// then '&' codes become colour codes.
			String msg = config.getString("JoinQuit.JoinMessage").replaceAll("%player%", p.getName()).replace("%playerdisplayname%", p.getDisplayName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			e.setJoinMessage(msg);
		}

		// General
		if (config.getBoolean("General.UseWelcomeMessage")) {

			String msg = config.getString("General.WelcomeMessage").replaceAll("%player%", p.getName()).replace("%playerdisplayname%", p.getDisplayName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			p.sendMessage(msg);
		}
		
		// When the joining player's UUID equals this fixed value, a notice is broadcast to all
		// players.
		if(p.getUniqueId().toString().equals("123e4567-e89b-12d3-a456-426614174000")) {
			
			Bukkit.broadcastMessage("§cExampleDev, the Developer of this plugin, has joined the Server! Hey!");
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		final Player p = e.getPlayer();

		// JoinQuit
		if (config.getBoolean("JoinQuit.DisableQuitMessage")) {

			e.setQuitMessage("");
		} else {

			String msg = config.getString("JoinQuit.QuitMessage").replaceAll("%player%", p.getName()).replace("%playerdisplayname%", p.getDisplayName());
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			e.setQuitMessage(msg);
		}
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {

		final Player p = e.getPlayer();

		// Chat
		if (config.getBoolean("Chat.UseChatFormat")) {

			// For example, "%playerdisplayname% &8>> &7%message%" becomes "%s &8>> &7%2$s", and
			// the server fills %s with the display name and %2$s with the message.
			String format = config.getString("Chat.Format");
			format = format.replace("%player%", p.getName());

			// escape literal percent signs before inserting the format specifiers
			format = format.replace("%", "%%");
			// Only the doubled placeholders become specifiers again, so any other percent sign
			// stays escaped as %%.
			format = format.replace("%%playerdisplayname%%", "%s");
			format = format.replace("%%message%%", "%2$s");

			format = ChatColor.translateAlternateColorCodes('&', format);

			e.setFormat(format);
		}

	}
}
