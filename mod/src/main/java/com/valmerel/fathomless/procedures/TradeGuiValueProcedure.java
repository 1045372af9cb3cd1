/*
 * Builds the status text for the trade slot. The stack under key 0 of the open menu's slot map is
 * tested against the trade tags from highest to lowest level, and the first match picks the
 * message.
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

public class TradeGuiValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// trade3 is tested first, so a stack tagged with both trade3 and trade2 reports level 3.
		if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_() : ItemStack.f_41583_)
				.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3")))) {
			return "Level 3: 100% chance for a rare item";
		} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_() : ItemStack.f_41583_)
				.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))) {
			return "Level 2: 34% chance for a rare item, 66% chance for an uncommon item";
		} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_() : ItemStack.f_41583_)
				.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade1")))) {
			return "Level 1: 10% chance for a rare item, 90% chance for a common item";
		}
		// Reached when the stack has none of the three tags, including the fallback
		// ItemStack.f_41583_ case; a null entity instead yields an empty string.
		return "Input a trading item in the trade slot";
	}
}
