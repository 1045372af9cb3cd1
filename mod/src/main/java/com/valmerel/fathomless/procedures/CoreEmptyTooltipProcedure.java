/*
 * Returns true when slot 1 of the Map read from a player's f_36096_ holds the item of
 * Blocks.f_50016_. The Map is used only if f_36096_ is a Supplier whose get() yields a Map. A null
 * entity returns false.
 */
package com.valmerel.fathomless.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class CoreEmptyTooltipProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// A non-player, or an f_36096_ that isn't a Supplier of a Map, falls back to comparing the
		// item of ItemStack.f_41583_.
		return ((((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(1)).m_7993_() : ItemStack.f_41583_)
				.m_41720_()) == Blocks.f_50016_.m_5456_()));
	}
}
