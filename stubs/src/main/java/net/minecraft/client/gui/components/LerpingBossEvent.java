// Stand-in for Minecraft's LerpingBossEvent: a boss bar as the client shows it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

import java.util.UUID;

public class LerpingBossEvent extends BossEvent {
	public LerpingBossEvent(UUID id, Component name, float progress, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
		super(id, name, color, overlay);
		m_142711_(progress);
	}
}
