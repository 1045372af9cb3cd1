// Stand-in for Forge's FakePlayer: a server player that is shown nothing and never ticks.
package net.minecraftforge.common.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
	public FakePlayer(ServerLevel level, String name) {
		super(level.m_7654_(), level, name, 0);
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
	}

	@Override
	public void m_213846_(Component message) {
	}

	@Override
	public void m_8119_() {
	}
}
