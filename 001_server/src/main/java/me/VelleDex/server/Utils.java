/*
 * Holds the shared text formatter, whose replace turns '&' colour codes into section codes and
 * then fills the player placeholders.
 */
package me.VelleDex.server;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

	static Start plugin;

	public Utils(Start instance) {
		plugin = instance;
	}

	public static String replace(String msg, Player p) {
		// Colours are translated before placeholders, so '&' in a name is left as is; health is a
		// double, e.g. 20.0.
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		msg = msg.replaceAll("%player%", p.getName());
		msg = msg.replace("%playerdisplayname%", p.getDisplayName());
		msg = msg.replaceAll("%newline%", "\n"); // "%newline%" in config starts a new line
		msg = msg.replaceAll("%world%", p.getWorld().getName());
		msg = msg.replaceAll("%health%", "" + p.getHealth());
		msg = msg.replaceAll("%food%", "" + p.getFoodLevel());
		msg = msg.replaceAll("%gamemode%", p.getGameMode().toString());

		return msg;
	}
}
