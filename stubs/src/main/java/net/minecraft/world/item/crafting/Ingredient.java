// Stand-in for Minecraft's Ingredient: matches stacks of the items it was made from.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

import java.util.function.Predicate;

public class Ingredient implements Predicate<ItemStack> {
	private final ItemStack[] items;

	private Ingredient(ItemStack[] items) {
		this.items = items;
	}

	public static Ingredient m_43927_(ItemStack... stacks) {
		ItemStack[] items = new ItemStack[stacks.length];
		for (int i = 0; i < stacks.length; i++)
			items[i] = stacks[i].m_41777_();
		return new Ingredient(items);
	}

	@Override
	public boolean test(ItemStack stack) {
		if (stack == null)
			return false;
		// An ingredient of no items matches no stack here, while Minecraft's matches an empty
		// stack then.
		for (ItemStack item : items)
			if (!item.m_41619_() && stack.m_150930_(item.m_41720_()))
				return true;
		return false;
	}
}
