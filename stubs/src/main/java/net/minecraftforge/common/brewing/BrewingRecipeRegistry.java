// Stand-in for Forge's BrewingRecipeRegistry: the brewing recipes added by mods.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrewingRecipeRegistry {
	private static final List<IBrewingRecipe> recipes = new ArrayList<>();

	public static boolean addRecipe(IBrewingRecipe recipe) {
		return recipes.add(recipe);
	}

	public static List<IBrewingRecipe> getRecipes() {
		return Collections.unmodifiableList(recipes);
	}

	/** The output of the first recipe that takes this input and ingredient, else the empty stack. */
	public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if (input.m_41619_() || ingredient.m_41619_())
			return ItemStack.f_41583_;
		for (IBrewingRecipe recipe : recipes) {
			ItemStack output = recipe.getOutput(input, ingredient);
			if (!output.m_41619_())
				return output;
		}
		return ItemStack.f_41583_;
	}

	public static boolean isValidIngredient(ItemStack stack) {
		return !stack.m_41619_() && recipes.stream().anyMatch(recipe -> recipe.isIngredient(stack));
	}

	public static boolean isValidInput(ItemStack stack) {
		return !stack.m_41619_() && recipes.stream().anyMatch(recipe -> recipe.isInput(stack));
	}
}
