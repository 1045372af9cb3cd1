/*
 * Inserts the Aethway's description into an item tooltip. It adds a fourteen-line long form when
 * Screen.m_96638_() is true, otherwise a two-line short form that prompts for Shift.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AethwayTooltipProcedure {
	/**
	 * Entries go in at fixed indices starting at 1, so the list must already hold at least one
	 * entry or List.add throws IndexOutOfBoundsException. Existing entries past index 0 end up
	 * below the inserted block.
	 */
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		
		if (Screen.m_96638_()) {
			// Each line is a private-use glyph followed by text carrying § formatting codes.
			tooltip.add(1, Component.m_237113_("\uec39 " + "§eDivinity Weapon"));
		    tooltip.add(2, Component.m_237113_("\uef02 " + "§8Details"));
		    tooltip.add(3, Component.m_237113_("\uef03" + "§fDominion Shift (Toggle)"));
		    tooltip.add(4, Component.m_237113_("\uef03 " + "§7Right click while sneaking to imbue the Aethway"));
		    tooltip.add(5, Component.m_237113_("\uef03 " + "§7with magic. Whilst Dominion Shift is active,"));
		    tooltip.add(6, Component.m_237113_("\uef03 " + "§7take DOT."));
		    tooltip.add(7, Component.m_237113_("\uef03" + "§fSilent"));
		    tooltip.add(8, Component.m_237113_("\uef03 " + "§7Deal 4 additional true damage affected by"));
		    tooltip.add(9, Component.m_237113_("\uef03 " + "§7spamming. Crits deal 1 additional damage."));
		    tooltip.add(10, Component.m_237113_("\uef03 " + "§7Whilst Dominion Shift is active, deal 2 true"));
		    tooltip.add(11, Component.m_237113_("\uef03 " + "§7damage unaffected by spamming."));
		    tooltip.add(12, Component.m_237113_("\uef03" + "§7[Lore]"));
		    tooltip.add(13, Component.m_237113_("\uef03 " + "§7The recreation of a gateway funneled into"));
		    tooltip.add(14, Component.m_237113_("\uef03 " + "§7a blade predominantly imbued with Divinity."));
		} else {
			tooltip.add(1, Component.m_237113_("\uec40 " + "§eDivinity Weapon"));
		    tooltip.add(2, Component.m_237113_("\uef01 " + "§8Hold Shift for details"));
		}
	}
}
