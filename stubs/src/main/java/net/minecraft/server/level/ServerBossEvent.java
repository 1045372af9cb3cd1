// Stand-in for Minecraft's ServerBossEvent: a boss bar shown to the players added to it (recorded as "boss bar" lines,
// and put on the client's screen for the local player).
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ServerBossEvent extends BossEvent {
	private final Set<ServerPlayer> players = new LinkedHashSet<>();

	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		super(UUID.randomUUID(), name, color, overlay);
	}

	/** addPlayer: the player is shown the bar. */
	public void m_6543_(ServerPlayer player) {
		if (players.add(player)) {
			player.f_8906_.show("boss bar", "add " + describe());
			toClient(player);
		}
	}

	/** removePlayer: the bar is taken off the player's screen. */
	public void m_6539_(ServerPlayer player) {
		if (players.remove(player)) {
			player.f_8906_.show("boss bar", "remove " + name.getString());
			if (player == SimpleChannel.localSender.get())
				Minecraft.m_91087_().bossBars.remove(m_18860_());
		}
	}

	/** setProgress: kept within 0..1; the players see a change. */
	@Override
	public void m_142711_(float progress) {
		float clamped = Math.max(0, Math.min(1, progress));
		if (clamped != this.progress) {
			super.m_142711_(clamped);
			for (ServerPlayer player : players) {
				player.f_8906_.show("boss bar", "update " + describe());
				toClient(player);
			}
		}
	}

	/** The local player's own client shows the bar as it now is. */
	private void toClient(ServerPlayer player) {
		if (player == SimpleChannel.localSender.get())
			Minecraft.m_91087_().bossBars.put(m_18860_(), new LerpingBossEvent(m_18860_(), name, progress, color, overlay));
	}

	/** The players the bar is shown to. */
	public Collection<ServerPlayer> players() {
		return List.copyOf(players);
	}

	private String describe() {
		return name.getString() + " " + Math.round(progress * 100) + "% " + color.name().toLowerCase() + " " + overlay.name().toLowerCase();
	}
}
