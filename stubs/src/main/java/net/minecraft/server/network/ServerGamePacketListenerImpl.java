// Stand-in for Minecraft's ServerGamePacketListenerImpl: records, and hands on, what its player is shown.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ServerGamePacketListenerImpl {
	/** Lines such as "[chat] text" or "[action bar] text", in the order shown. */
	public final List<String> shown = new ArrayList<>();
	public Consumer<String> listener = line -> {
	};

	public void show(String kind, String text) {
		String line = "[" + kind + "] " + text;
		shown.add(line);
		listener.accept(line);
	}
}
