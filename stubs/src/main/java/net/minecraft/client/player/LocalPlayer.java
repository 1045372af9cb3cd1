// Stand-in for Minecraft's LocalPlayer: plain, members this project calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.simple.SimpleChannel;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(Level level, String name) {
		super(level, name);
	}

	/** Closes the open container and its screen; the server is told, so its side of the container closes too. */
	@Override
	public void m_6915_() {
		super.m_6915_();
		Minecraft.m_91087_().m_91152_(null);
		SimpleChannel.deliverToServer();
		ServerPlayer server = SimpleChannel.localSender.get();
		if (server != null && server.f_36096_ != server.f_36095_)
			server.m_6915_();
	}
}
