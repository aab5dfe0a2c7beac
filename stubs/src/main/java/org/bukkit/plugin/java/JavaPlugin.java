// Stand-in for the Bukkit API's plugin base class, with the server's loading of a plugin from its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private static PluginDescriptionFile loading;
	private static File loadingFolder;

	private final PluginDescriptionFile description = loading;
	/**
	 * Reads config.yml as soon as the plugin is built, while Bukkit's getConfig loads it on the
	 * first call and adds the jar's config.yml as defaults.
	 */
	private final FileConfiguration config = new FileConfiguration(new File(loadingFolder, "config.yml"));

	public static JavaPlugin load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			loading = new PluginDescriptionFile(stream);
		}
		loadingFolder = new File(pluginsFolder, loading.getName());
		return (JavaPlugin) loader.loadClass(loading.getMain()).newInstance();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public void onEnable() {
	}
}
