// Stand-in for Minecraft's ServerGamePacketListenerImpl: records, and hands on, what its player is shown.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ServerGamePacketListenerImpl {
	/** Lines such as "[chat] text" or "[action bar] text", in the order shown. */
	public final List<String> shown = new ArrayList<>();
	public Consumer<String> listener = line -> {
	};
	/** The player this connection serves. */
	public ServerPlayer player;

	public void show(String kind, String text) {
		String line = "[" + kind + "] " + text;
		shown.add(line);
		listener.accept(line);
	}

	/** teleport: the player is put at the position with that rotation, and told so. */
	public void m_9774_(double x, double y, double z, float yRot, float xRot) {
		player.m_6034_(x, y, z);
		player.m_146922_(yRot);
		player.m_146926_(xRot);
		show("teleport", x + " " + y + " " + z + " " + yRot + " " + xRot);
	}
}
