// Stand-in for CraftBukkit's player: shows on the console what it is sent.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final String name;
	private final UUID uuid;
	private final EntityPlayer handle = new EntityPlayer(this);
	public boolean op;

	public CraftPlayer(String name, UUID uuid) {
		this.name = name;
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public World getWorld() {
		return () -> "world";
	}

	public double getHealth() {
		return 20.0;
	}

	public int getFoodLevel() {
		return 20;
	}

	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	/**
	 * Ignores the permission name and answers with op, where Bukkit checks the node against the
	 * player's permissions.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		show("chat", message);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void show(String where, String text) {
		System.out.println("[" + name + " " + where + "] " + text);
	}
}
