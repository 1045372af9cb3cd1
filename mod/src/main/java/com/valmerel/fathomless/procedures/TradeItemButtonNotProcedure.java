/*
 * Returns true when the stack in the open menu's slot under key 0 carries none of the
 * fathomless:trade1, trade2 or trade3 tags.
 */
package com.valmerel.fathomless.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class TradeItemButtonNotProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// The outer ! negates the OR of all three tag checks, so a stack with any one of the tags
		// gives false. A non-Player or an unexpected menu tests ItemStack.f_41583_ instead, and a
		// null entity also returns false rather than true.
		if (!((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_() : ItemStack.f_41583_)
				.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade1")))
				|| ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
						? ((Slot) _slots.get(0)).m_7993_()
						: ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))
						|| (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_()
								: ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3")))))) {
			return true;
		}
		return false;
	}
}
