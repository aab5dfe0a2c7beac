// Stand-in for the Bukkit API's plugin manager: fires events at registered @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<JavaPlugin, List<Consumer<PlayerEvent>>> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.computeIfAbsent(plugin, key -> new ArrayList<>()).add(event -> {
					if (method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	public void callEvent(PlayerEvent event) {
		for (List<Consumer<PlayerEvent>> list : handlers.values()) {
			list.forEach(handler -> handler.accept(event));
		}
	}

	/**
	 * Only drops the plugin's handlers, while Bukkit's disablePlugin also calls onDisable, which
	 * this stub never calls.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		handlers.remove(plugin);
	}
}
