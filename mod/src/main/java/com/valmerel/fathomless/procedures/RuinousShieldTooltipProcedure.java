/*
 * Inserts the shield's tooltip after the list's first entry: eight lines when Screen.m_96638_() is
 * true, two otherwise. A null list is ignored.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RuinousShieldTooltipProcedure {
	public static void execute(List<Component> tooltip) {
	    if (tooltip == null)
	        return;
	    if (Screen.m_96638_()) {
	        // These inserts need a non-empty list and push any later lines down in order. The
	        // block and Radiance figures are fixed text, not read from the "blocks" tag.
	        tooltip.add(1, Component.m_237113_("\uec39 \u00a74Fathomless Weapon"));
	        tooltip.add(2, Component.m_237113_("\uef02 \u00a78Details"));
	        tooltip.add(3, Component.m_237113_("\uef03\u00a7fExtinguish"));
	        tooltip.add(4, Component.m_237113_("\uef03 \u00a77Blocking attacks will extinguish you"));
	        tooltip.add(5, Component.m_237113_("\uef03 \u00a77If used with Sievert, gain 50 Radiance."));
	        tooltip.add(6, Component.m_237113_("\uef03\u00a7fBlood of the Sky"));
	        tooltip.add(7, Component.m_237113_("\uef03 \u00a77After blocking 4 attacks, gain"));
	        tooltip.add(8, Component.m_237113_("\uef03 \u00a79Imbue: Deluge (00:15)\u00a77."));
	    } else {
	        tooltip.add(1, Component.m_237113_("\uec39 \u00a74Fathomless Weapon"));
	        tooltip.add(2, Component.m_237113_("\uef01 \u00a78Hold Shift for details"));
	    }
	}
}
