// Stand-in for the server's chat packet: position 2 is the action bar.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PacketPlayOutChat implements Packet {

	private final IChatBaseComponent a;
	private final byte b;

	public PacketPlayOutChat(IChatBaseComponent a, byte b) {
		this.a = a;
		this.b = b;
	}

	public void show(CraftPlayer player) {
		player.show(b == 2 ? "action bar" : "chat", a.text);
	}
}
