/*
 * Runs the client-side screen for BardGUIMenu. Its layout and trade overlays match the archivist
 * screen, but it uses its own archivist_gui_bard background and only three tooltips. The menu's
 * world, x, y, z and player are copied in the constructor. m_7286_ draws overlays chosen by trade
 * condition procedures queried with the player, and m_88315_ tests fixed hit boxes from f_97735_
 * and f_97736_ for tooltips. The one button created in m_7856_ goes into the static guistate map
 * of BardGUIMenu. On press it sends a BardGUIButtonMessage to the server and runs the same handler
 * locally with id 0.
 */
package com.valmerel.fathomless.client.gui;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.network.BardGUIButtonMessage;
import com.valmerel.fathomless.procedures.Trade2ConditionProcedure;
import com.valmerel.fathomless.procedures.Trade3ConditionProcedure;
import com.valmerel.fathomless.procedures.TradeGuiValueProcedure;
import com.valmerel.fathomless.procedures.TradeItemButtonNotProcedure;
import com.valmerel.fathomless.procedures.TradeItemConditionProcedure;
import com.valmerel.fathomless.procedures.TradeLevel1ConditionProcedure;
import com.valmerel.fathomless.world.inventory.BardGUIMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BardGUIScreen extends AbstractContainerScreen<BardGUIMenu> {
	/**
	 * This is the same static map as BardGUIMenu.guistate, so what is put here is shared with the
	 * menu class across screen instances.
	 */
	private final static HashMap<String, Object> guistate = BardGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * The button is reassigned each time m_7856_ runs, and guistate keeps a reference to it.
	 */
	ImageButton imagebutton_archivist_gui_button;

	public BardGUIScreen(BardGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ draws before super and m_280072_ after it, and the tooltip checks follow, so
		// the tooltips are drawn last.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		// The bounds are exclusive, so each box is 23 pixels wide and tall. For example, f_97736_
		// of 40 makes mouseY 67 through 89 match 26 to 50. This tooltip also needs
		// TradeItemConditionProcedure, which gates the outline drawn in m_7286_.
		if (TradeItemConditionProcedure.execute(entity))
			if (mouseX > this.f_97735_ + 76 && mouseX < this.f_97735_ + 100 && mouseY > this.f_97736_ + 26 && mouseY < this.f_97736_ + 50)
				guiGraphics.m_280557_(this.f_96547_,
						Component.m_237115_("gui.fathomless.bard_gui.tooltip_input_your_trade_item_here"), mouseX, mouseY);
		if (mouseX > this.f_97735_ + 76 && mouseX < this.f_97735_ + 100 && mouseY > this.f_97736_ + 52 && mouseY < this.f_97736_ + 76)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.bard_gui.tooltip_trade_item"), mouseX, mouseY);
		// The tooltip text here is the string TradeGuiValueProcedure returns for the player,
		// passed through m_237113_ rather than as a translation key, and it is evaluated only
		// while the box is hovered.
		if (mouseX > this.f_97735_ + 140 && mouseX < this.f_97735_ + 164 && mouseY > this.f_97736_ + 47 && mouseY < this.f_97736_ + 71)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(TradeGuiValueProcedure.execute(entity)), mouseX,
					mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Colour is set to opaque white and blending turned on before any texture is drawn, and
		// blending is switched off after the last overlay.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/archivist_gui_bard.png"), this.f_97735_ + 0,
				this.f_97736_ + 0, 0, 0, 256, 256, 256, 256);
		if (TradeItemConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_item_outline.png"), this.f_97735_ + 79,
					this.f_97736_ + 51, 0, 0, 16, 16, 16, 16);
		// The level bars are tested independently and drawn from one 20 by 7 texture at x 142,
		// with y 15 for Trade3, 27 for Trade2 and 39 for TradeLevel1.
		if (Trade3ConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_level_other.png"), this.f_97735_ + 142,
					this.f_97736_ + 15, 0, 0, 20, 7, 20, 7);
		if (Trade2ConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_level_other.png"), this.f_97735_ + 142,
					this.f_97736_ + 27, 0, 0, 20, 7, 20, 7);
		// This overlay is placed over the button area at 68, 52 whenever
		// TradeItemButtonNotProcedure reports true.
		if (TradeItemButtonNotProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/archivist_gui_unuseable.png"), this.f_97735_ + 68,
					this.f_97736_ + 54, 0, 0, 40, 12, 40, 12);
		if (TradeLevel1ConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_level_other.png"), this.f_97735_ + 142,
					this.f_97736_ + 39, 0, 0, 20, 7, 20, 7);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 calls m_6915_ on f_96541_.f_91074_ and returns true without reaching super.
		// Other keys are passed to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * The body is empty, so super's drawing for this step is skipped.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The texture is 40 by 28 with two 14-pixel rows. The 14 argument shifts the texture down
		// to the second row, starting from origin 0, 0.
		imagebutton_archivist_gui_button = new ImageButton(this.f_97735_ + 68, this.f_97736_ + 52, 40, 14, 0, 0, 14,
				new ResourceLocation("fathomless:textures/screens/atlas/imagebutton_archivist_gui_button.png"), 40, 28, e -> {
					// The message goes to the server, and the same action also runs on the client
					// with id 0 and the block position.
					FathomlessMod.PACKET_HANDLER.sendToServer(new BardGUIButtonMessage(0, x, y, z));
					BardGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		// The key matches the archivist screen's key, but it goes into BardGUIMenu's own map and
		// overwrites any earlier entry under that key before the button is added with m_142416_.
		guistate.put("button:imagebutton_archivist_gui_button", imagebutton_archivist_gui_button);
		this.m_142416_(imagebutton_archivist_gui_button);
	}
}
