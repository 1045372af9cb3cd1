// Stand-in for Minecraft's GuiGraphics: records every draw call as a line of text; nothing is drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	/** What was drawn, in order, at screen positions (the pose translation added). */
	public final List<String> calls = new ArrayList<>();

	public PoseStack m_280168_() {
		return pose;
	}

	private String at(int x, int y) {
		double[] t = pose.translation();
		return (x + (int) t[0]) + "," + (y + (int) t[1]);
	}

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		calls.add("blit " + texture + " at " + at(x, y) + " uv " + (int) u + "," + (int) v + " size " + width + "x" + height + " of " + textureWidth + "x" + textureHeight);
	}

	public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// The blitOffset depth is ignored and the call is recorded as a plain blit, while
		// Minecraft draws at that depth.
		m_280163_(texture, x, y, u, v, width, height, textureWidth, textureHeight);
	}

	/** Draws the text; returns the x just after it. */
	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		calls.add("text \"" + text + "\" at " + at(x, y) + " color " + String.format("#%06X", color & 0xFFFFFF) + (shadow ? " shadow" : ""));
		return x + font.m_92895_(text) + (shadow ? 1 : 0);
	}

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return m_280056_(font, text.getString(), x, y, color, shadow);
	}

	public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
		calls.add("tooltip \"" + text.getString() + "\" at " + at(mouseX, mouseY));
	}

	public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
		// Both colours are ignored and only the corners are recorded, while Minecraft fills a
		// vertical gradient from colorFrom to colorTo.
		calls.add("gradient " + at(x1, y1) + " to " + at(x2, y2));
	}
}
