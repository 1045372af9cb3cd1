/*
 * Decides whether the stack in the open menu's slot stored under key 0 carries the
 * fathomless:trade2 or fathomless:trade3 item tag; a null entity gives false.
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

public class Trade2ConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// The slot is read only when the entity is a Player whose f_36096_ is a Supplier yielding
		// a Map; otherwise ItemStack.f_41583_ is tested. Because trade3 also passes, a level 3
		// item satisfies this check.
		if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))
				|| (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_() : ItemStack.f_41583_)
						.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3")))) {
			return true;
		}
		return false;
	}
}
