/*
 * Applies the plugin's config to text that players see. On join it sets or blanks the join
 * message, sends a welcome chat line, a tab-list header and footer, and an action-bar greeting. On
 * quit it sets or blanks the quit message, and on chat it rewrites the format. Each handler reads
 * the config afresh through the shared static plugin reference. Text passes through Utils.replace
 * for colour codes and placeholders, and the tab and action-bar paths build raw 1.8 NMS packets
 * sent on the player's connection.
 */
package me.VelleDex.server;

import java.lang.reflect.Field;

import com.google.gson.JsonPrimitive;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	/**
	 * Static, so the last listener constructed sets it for every instance; the handlers
	 * dereference it, so a listener must exist before any event arrives.
	 */
	static Start plugin;

	public PlayerListener(Start instance) {
		plugin = instance;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();

		// A disabled join message is set to an empty string instead of the configured text.
		if (config.getBoolean("JoinQuit.DisableJoinMessage") == true) {
			e.setJoinMessage("");
		} else {

			String msg = config.getString("JoinQuit.JoinMessage");
			msg = Utils.replace(msg, p);

			e.setJoinMessage(msg);
		}

		if (config.getBoolean("General.UseWelcomeMessage") == true) {
			String msg = config.getString("General.WelcomeMessage");
			msg = Utils.replace(msg, p);
			p.sendMessage(msg);
		}

		if (config.getBoolean("General.UseTabTitle") == true) {
			sendTabTitle(p);
		}

		if (config.getBoolean("General.UseActionBar") == true) {
			// Both switches must be true; the raw config text is passed on because sendActionBar
			// does its own placeholder replacement.
			if (config.getBoolean("ActionBar.UseWelcomeMessage") == true) {
				String msg = config.getString("ActionBar.WelcomeMessage");

				sendActionBar(p, msg);
			}
		}

		// Compares the joining player's UUID string with one fixed UUID and, on a match,
		// broadcasts a fixed message to everyone.
		if (p.getUniqueId().toString().equals("a9077a8c-612b-441d-a4a0-4c3706f5c4bf")) {
			Bukkit.broadcastMessage("§cKestrel, the Developer of this plugin, has joined the Server! Hey!");
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();

		if (config.getBoolean("JoinQuit.DisableQuitMessage") == true) {
			e.setQuitMessage("");
		} else {

			String msg = config.getString("JoinQuit.QuitMessage");
			msg = Utils.replace(msg, p);

			e.setQuitMessage(msg);
		}
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();

		if (config.getBoolean("Chat.UseChatFormat") == true) {

			String format = config.getString("Chat.Format");
			format = Utils.replace(format, p);
			// %message% is filled after Utils.replace, so colour codes the player typed are not
			// translated at this step.
			format = format.replace("%message%", e.getMessage());
			// setFormat treats the string as a String.format pattern; doubling each percent sign
			// makes it print literally, e.g. a message "50%" becomes "50%%" and shows as "50%".
			format = format.replace("%", "%%");

			// Only with this permission does the '&' translation run again over the whole line,
			// including the player's own message, so they can use colour codes.
			if (p.hasPermission("sm.chatformat")) {
				format = ChatColor.translateAlternateColorCodes('&', format);
			}

			e.setFormat(format);
		}
	}

	private void sendTabTitle(Player p) {
		FileConfiguration config = plugin.getConfig();

		String header = config.getString("Tab.Header");
		String footer = config.getString("Tab.Footer");

		header = Utils.replace(header, p);
		footer = Utils.replace(footer, p);

		// The disable flags are checked after replacement and blank the text outright.
		if (config.getBoolean("Tab.DisableHeader") == true) {
			header = "";
		}

		if (config.getBoolean("Tab.DisableFooter") == true) {
			footer = "";
		}

		// JsonPrimitive quotes and escapes the text as a JSON string, so quotes and the newlines
		// from %newline% stay valid JSON, e.g. a"b becomes "a\"b".
		IChatBaseComponent tabHeader = IChatBaseComponent.ChatSerializer.a("{\"text\":" + new JsonPrimitive(header) + "}");
		IChatBaseComponent tabFooter = IChatBaseComponent.ChatSerializer.a("{\"text\":" + new JsonPrimitive(footer) + "}");
		PacketPlayOutPlayerListHeaderFooter headerPacket = new PacketPlayOutPlayerListHeaderFooter(tabHeader);

		try {
			// the footer can only be set through the packet's private field
			Field field = headerPacket.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(headerPacket, tabFooter);
		} catch (Exception e) {
			// If reflection fails, the stack trace is printed and the finally block still sends
			// the packet with only the header set.
			e.printStackTrace();
		} finally {
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(headerPacket);
		}
	}

	public void sendActionBar(Player player, String msg) {
		msg = Utils.replace(msg, player);

		CraftPlayer p = (CraftPlayer) player;
		IChatBaseComponent ibc = IChatBaseComponent.ChatSerializer.a("{\"text\": " + new JsonPrimitive(msg) + "}");
		// Chat position byte 2 shows the component above the hotbar as an action bar rather than
		// in the chat window.
		PacketPlayOutChat packet = new PacketPlayOutChat(ibc, (byte) 2);
		p.getHandle().playerConnection.sendPacket(packet);
	}
}
