// Stand-in for the server's packet: shows itself to the player it is sent to.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public interface Packet {
	void show(CraftPlayer player);
}
