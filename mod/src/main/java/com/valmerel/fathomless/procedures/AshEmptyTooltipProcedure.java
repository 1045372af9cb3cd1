/*
 * Returns true when slot 2 of the player's open menu holds air, that is, when the slot is empty.
 */
package com.valmerel.fathomless.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class AshEmptyTooltipProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Non-players and menus that do not expose a slot map fall back to the empty stack, whose
		// item is air, so they also return true.
		if ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(2)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()) {
			return true;
		}
		return false;
	}
}
