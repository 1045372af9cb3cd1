/*
 * Inserts the dagger's tooltip lines right after the list's first entry: a detail block when
 * Screen.m_96638_() is true, and a two-line hint otherwise. A null list is ignored.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RitualisticDaggerTooltipProcedure {
	public static void execute(List<Component> tooltip) {
	    if (tooltip == null)
	        return;
	    if (Screen.m_96638_()) {
	        // Indexed inserts need at least one existing entry, because List.add throws for an
	        // index above the size. Each insert shifts later entries down, so the block stays in
	        // order.
	        tooltip.add(1, Component.m_237113_("\uec39 \u00a74Fathomless Weapon"));
	        tooltip.add(2, Component.m_237113_("\uef02 \u00a78Details"));
	        tooltip.add(3, Component.m_237113_("\uef03\u00a7fBlood and Gore (10s)"));
	        tooltip.add(4, Component.m_237113_("\uef03 \u00a77Slashes used while out of cooldown inflicts"));
	        tooltip.add(5, Component.m_237113_("\uef03 \u00a77\u00a7cBleeding (00:05)\u00a77 and \u00a7cWither (00:05)"));
	        tooltip.add(6, Component.m_237113_("\uef03\u00a7fYummers"));
	        tooltip.add(7, Component.m_237113_("\uef03 \u00a77Heal Back 2 HP whenever \u00a79Blood and Gore"));
	        tooltip.add(8, Component.m_237113_("\uef03 \u00a77is activated."));
	    } else {
	        tooltip.add(1, Component.m_237113_("\uec39 \u00a74Fathomless Weapon"));
	        tooltip.add(2, Component.m_237113_("\uef01 \u00a78Hold Shift for details"));
	    }
	}
}
