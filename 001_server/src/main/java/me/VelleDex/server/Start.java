/*
 * Serves as the plugin's entry class. On enable it registers the event listener, then stays active
 * only if the descriptor name equals one fixed name, and otherwise disables itself. loadConfig
 * seeds each config key the listener reads with a default and saves the file.
 */
package me.VelleDex.server;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin{
	/**
	 * Captured once when the instance is built; loadConfig adds its defaults to this object.
	 */
	FileConfiguration config = getConfig();
	
	public void onEnable(){
		// Registered before the name check, so registration happens in both branches.
		Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);

		if (getDescription().getName().equals("MiniServerManangerByKestrel")){
			loadConfig();
			
			 // The '§' codes are Minecraft colour codes and may print as raw characters on a plain
			 // console.
			 System.out.println("§aMiniServerManager by Kestrel enabled! Version: §e" + getDescription().getVersion());
		}else{
			Bukkit.getPluginManager().disablePlugin(this);
			
			System.out.println("§4[MiniServerManager] Please do not change the name of this plugin.");
		}
	}

	public void loadConfig() {
		config.addDefault("General.UseWelcomeMessage", true);
		config.addDefault("General.WelcomeMessage", "&6Welcome %player% to our new Server!%newline%&a&lLine2");
		config.addDefault("General.UseTabTitle", true);
		config.addDefault("General.UseActionBar", true);
		
		config.addDefault("JoinQuit.DisableJoinMessage", false);
		config.addDefault("JoinQuit.JoinMessage", "&a%player% wants to play with us!");
		config.addDefault("JoinQuit.DisableQuitMessage", false);
		config.addDefault("JoinQuit.QuitMessage", "&c%player% don't wants to play with us anymore :(");
		
		config.addDefault("Chat.UseChatFormat", true);
		config.addDefault("Chat.Format", "%playerdisplayname% &8>> &7%message%");
		
		config.addDefault("Tab.DisableHeader", false);
		config.addDefault("Tab.Header", "&a&lName: %player% !! %newline%&9ts.yourserver.example");
		config.addDefault("Tab.DisableFooter", false);
		config.addDefault("Tab.Footer", "&a&lServer: yourserver%newline%&e&l2nd Line");
		
		config.addDefault("ActionBar.UseWelcomeMessage", true);
		config.addDefault("ActionBar.WelcomeMessage", "&6Welcome back, %player%");
		
		// copyDefaults makes the defaults part of the saved data, so saveConfig writes keys
		// missing from the file while keeping values already set there.
		config.options().copyDefaults(true);
		saveConfig();
	}
}
