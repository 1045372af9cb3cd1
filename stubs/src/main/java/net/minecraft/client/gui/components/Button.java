// Stand-in for Minecraft's Button: a widget that runs its OnPress when pressed (m_5691_) or clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	public interface OnPress {
		void m_93750_(Button button);
	}

	protected final OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	/** Presses the button: runs its OnPress. */
	public void m_5691_() {
		onPress.m_93750_(this);
	}

	@Override
	public void m_5716_(double mouseX, double mouseY) {
		m_5691_();
	}

	@Override
	protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.calls.add("button \"" + m_6035_().getString() + "\" at " + m_252754_() + "," + m_252907_() + " size " + f_93618_ + "x" + f_93619_);
	}
}
