/*
 * Reports whether slot 0 of the player's open menu holds an item tagged fathomless:trade1, trade2
 * or trade3. This is the same test TradeItemFunctionProcedure makes before it trades.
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

public class TradeItemValueNotProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Returns false for a null entity. For a non-player, or a menu that is not a Supplier of a
		// slot Map, each check reads the empty stack instead. The checks short-circuit, so trade2
		// and trade3 are tested only when the earlier tags fail.
		return (entity instanceof Player _plrCldRem5 && _plrCldRem5.f_36096_ instanceof Supplier _current5
						&& _current5.get() instanceof Map _slots5 ? ((Slot) _slots5.get(0)).m_7993_()
								: ItemStack.f_41583_)
										.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade1")))
				|| (entity instanceof Player _plrCldRem13 && _plrCldRem13.f_36096_ instanceof Supplier _current13
						&& _current13.get() instanceof Map _slots13
								? ((Slot) _slots13.get(0)).m_7993_()
								: ItemStack.f_41583_)
										.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))
				|| (entity instanceof Player _plrCldRem21 && _plrCldRem21.f_36096_ instanceof Supplier _current21
						&& _current21.get() instanceof Map _slots21
								? ((Slot) _slots21.get(0)).m_7993_()
								: ItemStack.f_41583_)
										.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3")));
	}
}
