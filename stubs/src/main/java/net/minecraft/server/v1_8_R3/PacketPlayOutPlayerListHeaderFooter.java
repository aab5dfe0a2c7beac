// Stand-in for the server's tab list packet: the footer sits in the private field b.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {

	private final IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent a) {
		this.a = a;
	}

	public void show(CraftPlayer player) {
		player.show("tab header", a.text);
		if (b != null) {
			player.show("tab footer", b.text);
		}
	}
}
