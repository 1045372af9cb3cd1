// Stand-in for Minecraft's PlayerAdvancements: one player's progress on each advancement; a completed one is sent to the player.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

import java.util.HashMap;
import java.util.Map;

public class PlayerAdvancements {
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
	private ServerPlayer player;

	public PlayerAdvancements(ServerPlayer player) {
		this.player = player;
	}

	/** The player object now playing (a respawned player keeps its advancements). */
	public void setPlayer(ServerPlayer player) {
		this.player = player;
	}

	/** getOrStartProgress */
	public AdvancementProgress m_135996_(Advancement advancement) {
		return progress.computeIfAbsent(advancement, AdvancementProgress::new);
	}

	/** award: meets the criterion; true if that changed anything. The player is sent the advancement when it completes. */
	public boolean m_135988_(Advancement advancement, String criterion) {
		AdvancementProgress current = m_135996_(advancement);
		boolean wasDone = current.m_8193_();
		if (!current.grant(criterion))
			return false;
		if (!wasDone && current.m_8193_())
			player.f_8906_.show("advancement", advancement.getId().toString());
		return true;
	}
}
