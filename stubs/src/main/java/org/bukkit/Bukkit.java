// Stand-in for the Bukkit API's entry point: the server's plugin manager and its broadcast.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}
}
