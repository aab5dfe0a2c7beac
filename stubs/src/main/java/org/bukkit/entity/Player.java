// Stand-in for the Bukkit API's player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.World;

/**
 * Declares only nine of Bukkit's Player methods.
 */
public interface Player {
	String getName();
	String getDisplayName();
	UUID getUniqueId();
	World getWorld();
	double getHealth();
	int getFoodLevel();
	GameMode getGameMode();
	boolean hasPermission(String permission);
	void sendMessage(String message);
}
