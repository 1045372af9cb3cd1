/*
 * Reports whether slot 0 of the Player's f_36096_ holds the item of Blocks.f_50016_, reading it
 * through a Supplier that returns a Map of slots. A non-player, or a menu not shaped that way, is
 * judged by ItemStack.f_41583_ instead.
 */
package com.valmerel.fathomless.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class RecipientEmptyTooltipProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((((entity instanceof Player _plr ? _plr.f_36096_
				: null) instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)).m_41720_() == Blocks.f_50016_.m_5456_()) {
			return true;
		} else {
			return false;
		}
	}
}
