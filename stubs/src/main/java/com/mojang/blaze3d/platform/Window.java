// Stand-in for Blaze3D's Window: only its GUI-scaled size (no window is opened).
package com.mojang.blaze3d.platform;

public class Window {
	private int guiScaledWidth;
	private int guiScaledHeight;

	public Window(int guiScaledWidth, int guiScaledHeight) {
		resize(guiScaledWidth, guiScaledHeight);
	}

	public void resize(int guiScaledWidth, int guiScaledHeight) {
		this.guiScaledWidth = guiScaledWidth;
		this.guiScaledHeight = guiScaledHeight;
	}

	public int m_85445_() {
		return guiScaledWidth;
	}

	public int m_85446_() {
		return guiScaledHeight;
	}
}
