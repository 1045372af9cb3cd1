/*
 * Defines a beneficial effect that adds 0.2 to Attributes.f_22278_ and 2.0 to Attributes.f_22285_.
 * Items.f_42455_ is its only curative item.
 */
package com.valmerel.fathomless.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class WrathMobEffect extends MobEffect {
	public WrathMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -65536);
		// ADDITION amounts are summed into the base before any MULTIPLY_BASE or MULTIPLY_TOTAL
		// modifiers apply, so later multipliers scale this 0.2 too.
		this.m_19472_(Attributes.f_22278_, "14b56bda-dd0d-3c41-8ce9-f727c86cd523", 0.2, AttributeModifier.Operation.ADDITION);
		this.m_19472_(Attributes.f_22285_, "03d52979-1c43-3cbe-9bf6-8a4041519b12", 2.0, AttributeModifier.Operation.ADDITION);
	}

	/**
	 * Listing only Items.f_42455_ replaces Forge's default curative list with that single item.
	 */
	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		cures.add(new ItemStack(Items.f_42455_));
		return cures;
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
