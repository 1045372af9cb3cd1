/*
 * Draws and drives the client-side screen for ArchivistTradeGUIMenu, copying the menu's world, x,
 * y, z and player when it is constructed. Each frame, m_7286_ paints a 256 by 256 background and
 * then overlays chosen by trade condition procedures queried with the player. m_88315_ then tests
 * fixed hit boxes measured from f_97735_ and f_97736_ to show tooltips. m_7856_ builds the one
 * trade button and registers it in the static guistate map shared with the menu class. When
 * pressed, the button both sends an ArchivistTradeGUIButtonMessage to the server and runs its
 * handler locally, each with button id 0.
 */
package com.valmerel.fathomless.client.gui;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.network.ArchivistTradeGUIButtonMessage;
import com.valmerel.fathomless.procedures.Trade2ConditionProcedure;
import com.valmerel.fathomless.procedures.Trade3ConditionProcedure;
import com.valmerel.fathomless.procedures.TradeGuiValueProcedure;
import com.valmerel.fathomless.procedures.TradeItemButtonNotProcedure;
import com.valmerel.fathomless.procedures.TradeItemConditionProcedure;
import com.valmerel.fathomless.procedures.TradeLevel1ConditionProcedure;
import com.valmerel.fathomless.world.inventory.ArchivistTradeGUIMenu;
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

public class ArchivistTradeGUIScreen extends AbstractContainerScreen<ArchivistTradeGUIMenu> {
	/**
	 * This is the menu class's own static map, so entries put here are visible through
	 * ArchivistTradeGUIMenu.guistate and outlive any one screen instance.
	 */
	private final static HashMap<String, Object> guistate = ArchivistTradeGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	ImageButton imagebutton_archivist_gui_button;

	public ArchivistTradeGUIScreen(ArchivistTradeGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Fixed 176 by 166 size values for this screen; the hit boxes below stay within x 0 to
		// 164.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: what m_280273_ draws goes beneath super's output, m_280072_ follows it,
		// and the tooltips come last.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		// Hit tests use strict bounds, so each box admits 23 pixels per axis: with f_97735_ at
		// 100, mouseX 177 through 199 matches the 76 to 100 range. This tooltip also requires
		// TradeItemConditionProcedure, the same test that draws the trade item outline in m_7286_.
		if (TradeItemConditionProcedure.execute(entity))
			if (mouseX > this.f_97735_ + 76 && mouseX < this.f_97735_ + 100 && mouseY > this.f_97736_ + 26 && mouseY < this.f_97736_ + 50)
				guiGraphics.m_280557_(this.f_96547_,
						Component.m_237115_("gui.fathomless.archivist_trade_gui.tooltip_input_your_trade_item_here"), mouseX, mouseY);
		// This box, at 52 to 76, lies over the trade button placed at offset 68, 52, and its
		// tooltip shows whatever state the trade is in.
		if (mouseX > this.f_97735_ + 76 && mouseX < this.f_97735_ + 100 && mouseY > this.f_97736_ + 52 && mouseY < this.f_97736_ + 76)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.archivist_trade_gui.tooltip_trade_item"),
					mouseX, mouseY);
		// The other tooltips pass gui.fathomless translation keys. This one instead passes the
		// string that TradeGuiValueProcedure returns for the player through m_237113_, and that
		// string is computed only while the box is hovered.
		if (mouseX > this.f_97735_ + 140 && mouseX < this.f_97735_ + 164 && mouseY > this.f_97736_ + 47 && mouseY < this.f_97736_ + 71)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(TradeGuiValueProcedure.execute(entity)), mouseX,
					mouseY);
		// These three left-side boxes each show a fixed key. Two sit side by side at x 0 to 24 and
		// 24 to 48, and the third sits above at 12 to 36. Because the bounds are strict, mouseX
		// exactly at offset 24 matches neither of the side-by-side boxes.
		if (mouseX > this.f_97735_ + 0 && mouseX < this.f_97735_ + 24 && mouseY > this.f_97736_ + 40 && mouseY < this.f_97736_ + 64)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.archivist_trade_gui.tooltip_dubious_engravings"), mouseX,
					mouseY);
		if (mouseX > this.f_97735_ + 24 && mouseX < this.f_97735_ + 48 && mouseY > this.f_97736_ + 40 && mouseY < this.f_97736_ + 64)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.archivist_trade_gui.tooltip_vantria_zure_ruin"), mouseX,
					mouseY);
		if (mouseX > this.f_97735_ + 12 && mouseX < this.f_97735_ + 36 && mouseY > this.f_97736_ + 13 && mouseY < this.f_97736_ + 37)
			guiGraphics.m_280557_(this.f_96547_,
					Component.m_237115_("gui.fathomless.archivist_trade_gui.tooltip_sangdrasil_atrophy_elegance"), mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Colour is reset to opaque white and blending is enabled before any texture is drawn.
		// Blending is disabled again at the end, so later rendering does not stay blended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The background goes first so every conditional overlay below lands on top of it.
		guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/archivist_gui_embodiment.png"), this.f_97735_ + 0,
				this.f_97736_ + 0, 0, 0, 256, 256, 256, 256);
		if (TradeItemConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_item_outline.png"), this.f_97735_ + 79,
					this.f_97736_ + 51, 0, 0, 16, 16, 16, 16);
		// The three level bars share one 20 by 7 texture at x 142, stacked at y 15, 27 and 39 for
		// Trade3, Trade2 and TradeLevel1. Each condition is tested on its own, so any combination
		// of bars may appear.
		if (Trade3ConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_level_other.png"), this.f_97735_ + 142,
					this.f_97736_ + 15, 0, 0, 20, 7, 20, 7);
		if (Trade2ConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_level_other.png"), this.f_97735_ + 142,
					this.f_97736_ + 27, 0, 0, 20, 7, 20, 7);
		// This 40 by 12 overlay at 68, 54 covers most of the 40 by 14 trade button area at 68, 52
		// whenever TradeItemButtonNotProcedure is true.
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
		// Key code 256 is handled here: the method calls m_6915_ on f_96541_.f_91074_ and returns
		// true, so super never receives it. Every other key goes to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * The body is empty, so nothing super would draw in this step is drawn.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The 40 by 28 texture holds two 14-pixel-high states stacked vertically. The 14 before
		// the texture argument is the vertical offset to the second state, starting from texture
		// origin 0, 0.
		imagebutton_archivist_gui_button = new ImageButton(this.f_97735_ + 68, this.f_97736_ + 52, 40, 14, 0, 0, 14,
				new ResourceLocation("fathomless:textures/screens/atlas/imagebutton_archivist_gui_button.png"), 40, 28, e -> {
					// The press is sent to the server and also handled on the client right away
					// with the same id and position, so handleButtonAction runs on both sides.
					FathomlessMod.PACKET_HANDLER.sendToServer(new ArchivistTradeGUIButtonMessage(0, x, y, z));
					ArchivistTradeGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		// The button is stored under a fixed key, which replaces the button left by any earlier
		// screen. It is then added to this screen through m_142416_.
		guistate.put("button:imagebutton_archivist_gui_button", imagebutton_archivist_gui_button);
		this.m_142416_(imagebutton_archivist_gui_button);
	}
}
