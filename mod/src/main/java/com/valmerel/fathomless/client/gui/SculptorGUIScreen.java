/*
 * Same layout as the scribe panel, but bound to SculptorGUIMenu and SculptorGUIButtonMessage. The
 * constructor copies the menu's coordinates and player. The draw methods paint a sculptor
 * background, plus overlays and up to three tooltips picked by the trade condition procedures. One
 * image button dispatches action 0 both to the server and locally, and is stored in the static
 * guistate map that SculptorGUIMenu owns.
 */
package com.valmerel.fathomless.client.gui;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.network.SculptorGUIButtonMessage;
import com.valmerel.fathomless.procedures.Trade2ConditionProcedure;
import com.valmerel.fathomless.procedures.Trade3ConditionProcedure;
import com.valmerel.fathomless.procedures.TradeGuiValueProcedure;
import com.valmerel.fathomless.procedures.TradeItemButtonNotProcedure;
import com.valmerel.fathomless.procedures.TradeItemConditionProcedure;
import com.valmerel.fathomless.procedures.TradeLevel1ConditionProcedure;
import com.valmerel.fathomless.world.inventory.SculptorGUIMenu;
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

public class SculptorGUIScreen extends AbstractContainerScreen<SculptorGUIMenu> {
	/**
	 * Refers to the same HashMap object as SculptorGUIMenu.guistate, so puts made here are seen
	 * through the menu's field too.
	 */
	private final static HashMap<String, Object> guistate = SculptorGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	ImageButton imagebutton_archivist_gui_button;

	public SculptorGUIScreen(SculptorGUIMenu container, Inventory inventory, Component text) {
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
		// The inherited drawing runs between m_280273_ and m_280072_, and the tooltip checks come
		// after all of it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		if (TradeItemConditionProcedure.execute(entity) && mouseX > f_97735_ + 76 && mouseX < f_97735_ + 100 && mouseY > f_97736_ + 26 && mouseY < f_97736_ + 50)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.sculptor_gui.tooltip_input_your_trade_item_here"), mouseX, mouseY);
		// This box has no procedure test: x must lie in (left+76, left+100) and y in (top+52,
		// top+76). That overlaps the 40x14 button, which spans offsets 68..107 by 52..65.
		if (mouseX > f_97735_ + 76 && mouseX < f_97735_ + 100 && mouseY > f_97736_ + 52 && mouseY < f_97736_ + 76)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.sculptor_gui.tooltip_trade_item"), mouseX, mouseY);
		// This value tooltip's y range, offsets 48 to 70, lies below the three level markers drawn
		// from 15 to 45, within nearly the same columns.
		if (mouseX > f_97735_ + 140 && mouseX < f_97735_ + 164 && mouseY > f_97736_ + 47 && mouseY < f_97736_ + 71)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(TradeGuiValueProcedure.execute(entity)), mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// The shader color is reset to opaque white before blending is enabled, so a tint left by
		// earlier drawing does not colour these images.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/archivist_gui_sculptor.png"), this.f_97735_ + 0, this.f_97736_ + 0, 0, 0, 256, 256, 256, 256);
		if (TradeItemConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_item_outline.png"), this.f_97735_ + 79, this.f_97736_ + 51, 0, 0, 16, 16, 16, 16);
		if (Trade3ConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_level_other.png"), this.f_97735_ + 142, this.f_97736_ + 15, 0, 0, 20, 7, 20, 7);
		if (Trade2ConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_level_other.png"), this.f_97735_ + 142, this.f_97736_ + 27, 0, 0, 20, 7, 20, 7);
		// Drawn whenever TradeItemButtonNotProcedure is true; the button itself is added in
		// m_7856_ without consulting this procedure.
		if (TradeItemButtonNotProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/archivist_gui_unuseable.png"), this.f_97735_ + 68, this.f_97736_ + 54, 0, 0, 40, 12, 40, 12);
		if (TradeLevel1ConditionProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/trade_level_other.png"), this.f_97735_ + 142, this.f_97736_ + 39, 0, 0, 20, 7, 20, 7);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Frame selection uses a yDiff of 14 within a 28-pixel-tall atlas. The lambda captures the
		// final x, y, z copied from the menu, so every click reports those same coordinates.
		imagebutton_archivist_gui_button = new ImageButton(this.f_97735_ + 68, this.f_97736_ + 52, 40, 14, 0, 0, 14, new ResourceLocation("fathomless:textures/screens/atlas/imagebutton_archivist_gui_button.png"), 40, 28, e -> {
			FathomlessMod.PACKET_HANDLER.sendToServer(new SculptorGUIButtonMessage(0, x, y, z));
			SculptorGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		// Overwritten on each m_7856_ run.
		guistate.put("button:imagebutton_archivist_gui_button", imagebutton_archivist_gui_button);
		this.m_142416_(imagebutton_archivist_gui_button);
	}
}
