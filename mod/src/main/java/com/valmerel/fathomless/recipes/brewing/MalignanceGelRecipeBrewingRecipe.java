/*
 * Adds one brewing recipe that turns AWKWARD_GEL into MALIGNANCE_GEL, with SNATCHERS_ROSE as the
 * ingredient. The registry calls isInput and isIngredient to test items, and getOutput checks both
 * again before giving the result.
 */
package com.valmerel.fathomless.recipes.brewing;

import com.valmerel.fathomless.init.FathomlessModBlocks;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MalignanceGelRecipeBrewingRecipe implements IBrewingRecipe {

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// The registration is passed to enqueueWork instead of being made directly in the handler.
		event.enqueueWork(() -> {
			BrewingRecipeRegistry.addRecipe(new MalignanceGelRecipeBrewingRecipe());
		});
	}

	@Override
	public boolean isInput(ItemStack input) {
		// Each call builds a new Ingredient from a single stack and tests the input against that
		// one item.
		return Ingredient
				.m_43927_(new ItemStack[] { new ItemStack((ItemLike) FathomlessModItems.AWKWARD_GEL.get()) })
				.test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient
				.m_43927_(
						new ItemStack[] { new ItemStack((ItemLike) FathomlessModBlocks.SNATCHERS_ROSE.get()) })
				.test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// Repeating both checks means a mismatched pair returns ItemStack.f_41583_ instead of gel.
		if (isInput(input) && isIngredient(ingredient))
			return new ItemStack((ItemLike) FathomlessModItems.MALIGNANCE_GEL.get());
		return ItemStack.f_41583_;
	}

}
