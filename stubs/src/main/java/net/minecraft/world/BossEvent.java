// Stand-in for Minecraft's BossEvent: a boss bar (name, progress, colour, overlay), members this project calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

import java.util.UUID;

/**
 * Lacks Minecraft's darken-screen, boss-music and fog flags and its setters for name, colour and
 * overlay.
 */
public abstract class BossEvent {
	private final UUID id;
	protected Component name;
	protected float progress = 1;
	protected BossBarColor color;
	protected BossBarOverlay overlay;

	public enum BossBarColor {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
	}

	public enum BossBarOverlay {
		PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
	}

	public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
		this.id = id;
		this.name = name;
		this.color = color;
		this.overlay = overlay;
	}

	public UUID m_18860_() {
		return id;
	}

	public Component m_18861_() {
		return name;
	}

	public float m_142717_() {
		return progress;
	}

	public void m_142711_(float progress) {
		this.progress = progress;
	}
}
