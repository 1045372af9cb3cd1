/*
 * Returns true when the item of the stack in the open menu's slot under key 0 differs from
 * Blocks.f_50016_.m_5456_(); a null entity gives false.
 */
package com.valmerel.fathomless.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class TradeItemButtonVisibilityProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Compares by reference; TradeItemConditionProcedure tests the same pair with == instead.
		if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_() : ItemStack.f_41583_)
				.m_41720_() != Blocks.f_50016_.m_5456_()) {
			return true;
		}
		return false;
	}
}
