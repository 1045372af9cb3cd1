/*
 * Before the GUI is drawn on the client, paints up to eight icon slices in a row above the screen
 * centre while EmissaryHeldProcedure accepts the local player. Each slice has its own procedure,
 * so any mix of them can show. All eight read the same player, which is null when none exists.
 */
package com.valmerel.fathomless.client.screens;

import com.valmerel.fathomless.procedures.EmissaryHeldProcedure;
import com.valmerel.fathomless.procedures.EmissarySprite0Procedure;
import com.valmerel.fathomless.procedures.EmissarySprite1Procedure;
import com.valmerel.fathomless.procedures.EmissarySprite2Procedure;
import com.valmerel.fathomless.procedures.EmissarySprite3Procedure;
import com.valmerel.fathomless.procedures.EmissarySprite4Procedure;
import com.valmerel.fathomless.procedures.EmissarySprite5Procedure;
import com.valmerel.fathomless.procedures.EmissarySprite6Procedure;
import com.valmerel.fathomless.procedures.EmissarySprite7Procedure;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class EmissarySpriteOverlay {
	/**
	 * HIGHEST priority runs this before the other RenderGuiEvent.Pre handlers in the same frame.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		// Width and height are read from the window every frame, so placement follows resizing.
		// Halving rounds down, so 427 gives 213.
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		Level world = null;
		double x = 0;
		double y = 0;
		double z = 0;
		Player entity = Minecraft.m_91087_().f_91074_;
		if (entity != null) {
			world = entity.m_9236_();
			x = entity.m_20185_();
			y = entity.m_20186_();
			z = entity.m_20189_();
		}
		// Every slice test is nested here, so nothing is drawn unless this check passes.
		if (EmissaryHeldProcedure.execute(entity)) {
			// Slice n sits at w/2-18+4n and uses 4n as its third number, so the screen offset and
			// that value step together. At w=320 and h=240, slice 0 lands at x 142, y 92.
			if (EmissarySprite0Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("fathomless:textures/screens/emissary_icon_full.png"), w / 2 - 18, h / 2 - 28, 0, 0, 4, 10, 32, 10);
			if (EmissarySprite1Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("fathomless:textures/screens/emissary_icon_full.png"), w / 2 - 14, h / 2 - 28, 4, 0, 4, 10, 32, 10);
			if (EmissarySprite2Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("fathomless:textures/screens/emissary_icon_full.png"), w / 2 - 10, h / 2 - 28, 8, 0, 4, 10, 32, 10);
			if (EmissarySprite3Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("fathomless:textures/screens/emissary_icon_full.png"), w / 2 - 6, h / 2 - 28, 12, 0, 4, 10, 32, 10);
			if (EmissarySprite4Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("fathomless:textures/screens/emissary_icon_full.png"), w / 2 - 2, h / 2 - 28, 16, 0, 4, 10, 32, 10);
			if (EmissarySprite5Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("fathomless:textures/screens/emissary_icon_full.png"), w / 2 + 2, h / 2 - 28, 20, 0, 4, 10, 32, 10);
			if (EmissarySprite6Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("fathomless:textures/screens/emissary_icon_full.png"), w / 2 + 6, h / 2 - 28, 24, 0, 4, 10, 32, 10);
			// Here 28 plus the 4 after it reaches the 32 given later, so the eight steps of 4 span
			// that full value.
			if (EmissarySprite7Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("fathomless:textures/screens/emissary_icon_full.png"), w / 2 + 10, h / 2 - 28, 28, 0, 4, 10, 32, 10);
		}
	}
}
