/*
 * Client screen for an UpgradeCoreGUIMenu, with a 175x90 base plus a second image drawn 53 pixels
 * above the origin, on which three placeholder icons are placed. Each frame, the empty-slot
 * procedures decide which icons and hint tooltips appear for the recipient, core and ash
 * positions. One image button sends action 0 with the menu's coordinates to the server and also
 * runs the handler on the client.
 */
package com.valmerel.fathomless.client.gui;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.network.UpgradeCoreGUIButtonMessage;
import com.valmerel.fathomless.procedures.AshEmptyTooltipProcedure;
import com.valmerel.fathomless.procedures.CoreEmptyTooltipProcedure;
import com.valmerel.fathomless.procedures.RecipientEmptyTooltipProcedure;
import com.valmerel.fathomless.world.inventory.UpgradeCoreGUIMenu;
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

public class UpgradeCoreGUIScreen extends AbstractContainerScreen<UpgradeCoreGUIMenu> {
	private final static HashMap<String, Object> guistate = UpgradeCoreGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	ImageButton imagebutton_upgrade_core_add;

	public UpgradeCoreGUIScreen(UpgradeCoreGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two inherited fields feed the base blit in m_7286_ as both the region and texture
		// dimensions, so 175 and 90 are also that image's drawn size.
		this.f_97726_ = 175;
		this.f_97727_ = 90;
	}

	/**
	 * Only the base image is kept in a static field; the other images get a new ResourceLocation
	 * on every draw.
	 */
	private static final ResourceLocation texture = new ResourceLocation("fathomless:textures/screens/upgrade_core_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		// Negative offsets put the hint boxes above the origin: with f_97736_ at 100, mouseY must
		// be 73..95. The three boxes start at x offsets 10, 76 and 142, 66 pixels apart, and each
		// shows only while its procedure is true.
		if (RecipientEmptyTooltipProcedure.execute(entity) && mouseX > f_97735_ + 76 && mouseX < f_97735_ + 100 && mouseY > f_97736_ + -28 && mouseY < f_97736_ + -4)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.upgrade_core_gui.tooltip_input_your_upgrade_cores_recipi"), mouseX, mouseY);
		// Only this box, below the origin at y offsets 6..28, has no procedure test; it covers the
		// add button, which spans offsets 71..104 by 15..27.
		if (mouseX > f_97735_ + 76 && mouseX < f_97735_ + 100 && mouseY > f_97736_ + 5 && mouseY < f_97736_ + 29)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.upgrade_core_gui.tooltip_apply_upgrade_core"), mouseX, mouseY);
		if (CoreEmptyTooltipProcedure.execute(entity) && mouseX > f_97735_ + 10 && mouseX < f_97735_ + 34 && mouseY > f_97736_ + -28 && mouseY < f_97736_ + -4)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.upgrade_core_gui.tooltip_input_your_desired_upgrade_core"), mouseX, mouseY);
		if (AshEmptyTooltipProcedure.execute(entity) && mouseX > f_97735_ + 142 && mouseX < f_97735_ + 166 && mouseY > f_97736_ + -28 && mouseY < f_97736_ + -4)
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.fathomless.upgrade_core_gui.tooltip_input_1x_crimson_ashes"), mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, f_97726_, f_97727_, f_97726_, f_97727_);
		// Drawn after the base at y offset -53, so its 256x256 region overlaps the 90-pixel base
		// and extends above it.
		guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/core_gui_new.png"), this.f_97735_ + 0, this.f_97736_ + -53, 0, 0, 256, 256, 256, 256);
		// Each 16x16 icon sits 4 pixels inside its 24-pixel hint box. For example, the ash box
		// starts at x 142 and y -28, so its icon is at 146 and -24.
		if (AshEmptyTooltipProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/fusion_agent_icon.png"), this.f_97735_ + 146, this.f_97736_ + -24, 0, 0, 16, 16, 16, 16);
		if (CoreEmptyTooltipProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/upgrade_core_core.png"), this.f_97735_ + 14, this.f_97736_ + -24, 0, 0, 16, 16, 16, 16);
		if (RecipientEmptyTooltipProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("fathomless:textures/screens/upgrade_core_recipient.png"), this.f_97735_ + 80, this.f_97736_ + -24, 0, 0, 16, 16, 16, 16);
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
		// Unlike the other draws, no f_97735_ or f_97736_ is added, so 9 and -47 are passed as
		// they stand; the y is 6 below the -53 top of the second image.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.fathomless.upgrade_core_gui.label_upgrade"), 9, -47, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// A 34x13 button whose 34x26 atlas holds two frames, the second 13 pixels down. A click
		// sends action 0 to the server and calls UpgradeCoreGUIButtonMessage.handleButtonAction
		// locally with the client player.
		imagebutton_upgrade_core_add = new ImageButton(this.f_97735_ + 71, this.f_97736_ + 15, 34, 13, 0, 0, 13, new ResourceLocation("fathomless:textures/screens/atlas/imagebutton_upgrade_core_add.png"), 34, 26, e -> {
			FathomlessMod.PACKET_HANDLER.sendToServer(new UpgradeCoreGUIButtonMessage(0, x, y, z));
			UpgradeCoreGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		// Replaced in the shared map on every m_7856_ run.
		guistate.put("button:imagebutton_upgrade_core_add", imagebutton_upgrade_core_add);
		this.m_142416_(imagebutton_upgrade_core_add);
	}
}
