// Stand-in for Minecraft's LocalPlayer: plain, members this project calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(Level level, String name) {
		super(level, name);
	}

	/** Closes the open container and its screen. */
	@Override
	public void m_6915_() {
		super.m_6915_();
		Minecraft.m_91087_().m_91152_(null);
	}
}
