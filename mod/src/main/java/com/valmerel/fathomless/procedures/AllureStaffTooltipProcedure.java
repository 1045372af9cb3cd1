/*
 * Inserts the Allure Staff's description into an item tooltip at indices 1 onward: seven lines
 * when Screen.m_96638_() is true and two otherwise.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AllureStaffTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		
		// The list needs at least one entry already, or the insert at index 1 throws; any entries
		// after the first end up below these lines.
		if (Screen.m_96638_()) {
			tooltip.add(1, Component.m_237113_("\uec39 " + "§4Fathomless Weapon"));
			tooltip.add(2, Component.m_237113_("\uef02 " + "§8Details"));
			tooltip.add(3, Component.m_237113_("\uef03" + "§fBloodstorm (10s)"));
			tooltip.add(4, Component.m_237113_("\uef03 " + "§7When right-clicked, summon a blood orb that"));
			tooltip.add(5, Component.m_237113_("\uef03 " + "§7which explodes after 1 second, or when hitting"));
			tooltip.add(6, Component.m_237113_("\uef03 " + "§7the ground. Deals 10 damage and inflicts"));
			tooltip.add(7, Component.m_237113_("\uef03 " + "§7§cBleeding II (00:06)"));
		} else {
			tooltip.add(1, Component.m_237113_("\uec39 " + "§4Fathomless Weapon"));
			tooltip.add(2, Component.m_237113_("\uef01 " + "§8Hold Shift for details"));
		}
	}
}
