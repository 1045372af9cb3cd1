// Stand-in for Forge's IBrewingRecipe: a brewing stand recipe (input bottle + ingredient -> output).
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

public interface IBrewingRecipe {
	boolean isInput(ItemStack input);

	boolean isIngredient(ItemStack ingredient);

	/** The result, or the empty stack when this recipe does not apply. */
	ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
