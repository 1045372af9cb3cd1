/*
 * Inserts the dagger's tooltip after the list's first entry: ten lines when Screen.m_96638_() is
 * true, two otherwise. A null list is ignored.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SanguineDaggerTooltipProcedure {
	public static void execute(List<Component> tooltip) {
	    if (tooltip == null)
	        return;
	    if (Screen.m_96638_()) {
	        // These figures are fixed text. The 200 duration, the 7 1 command arguments and the
	        // five-level SUNDERED cap live in SanguineAfflictProcedure, so change both places
	        // together.
	        tooltip.add(1, Component.m_237113_("\uec39 \u00a74Fathomless Weapon"));
	        tooltip.add(2, Component.m_237113_("\uef02 \u00a78Details"));
	        tooltip.add(3, Component.m_237113_("\uef03\u00a7fSundering (4s)"));
	        tooltip.add(4, Component.m_237113_("\uef03 \u00a77Each hit afflicts \u00a7cSundered (00:10)\u00a77,"));
	        tooltip.add(5, Component.m_237113_("\uef03 \u00a77stacking up to 5 stacks. Sundered lowers"));
	        tooltip.add(6, Component.m_237113_("\uef03 \u00a77damage outputted by the target by 5% per"));
	        tooltip.add(7, Component.m_237113_("\uef03 \u00a77level, and increase damage taken by 10%."));
	        tooltip.add(8, Component.m_237113_("\uef03\u00a7fBlood and Gore"));
	        tooltip.add(9, Component.m_237113_("\uef03 \u00a77Alongside Sundered, afflict \u00a7cBleeding II (00:07)\u00a77."));
	        tooltip.add(10, Component.m_237113_("\uef03 \u00a77and gain half an absorption heart."));
	    } else {
	        // As in the other indexed tooltips, an empty list makes add(1, ...) throw.
	        tooltip.add(1, Component.m_237113_("\uec39 \u00a74Fathomless Weapon"));
	        tooltip.add(2, Component.m_237113_("\uef01 \u00a78Hold Shift for details"));
	    }
	}
}
