/*
 * Returns true only when slot 0 of the player's Map-backed menu holds the item of Blocks.f_50016_,
 * and false for a null entity.
 */
package com.valmerel.fathomless.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class UpgradeCoreTooltipProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// The slot read follows the same Supplier-to-Map path as UpgradeCoreButtonProcedure, with
		// ItemStack.f_41583_ as the fallback.
		if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier && ((Supplier) _plr.f_36096_).get() instanceof Map ? ((Map<Integer, Slot>) ((Supplier) _plr.f_36096_).get()).get(0).m_7993_() : ItemStack.f_41583_)
				.m_41720_() == Blocks.f_50016_.m_5456_()) {
			return true;
		}
		return false;
	}
}
