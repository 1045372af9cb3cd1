/*
 * Defines a beneficial effect with two 0.15 MULTIPLY_TOTAL modifiers, on Attributes.f_22284_ and
 * Attributes.f_22285_, and an empty curative list.
 */
package com.valmerel.fathomless.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class WarfrontMobEffect extends MobEffect {
	public WarfrontMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -10354672);
		// MULTIPLY_TOTAL scales the final value by 1.15, so a total of 10 becomes 11.5.
		this.m_19472_(Attributes.f_22284_, "19f14e05-c41a-34fa-8acf-2776c7359fb2", 0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
		this.m_19472_(Attributes.f_22285_, "a86647d2-d98b-3943-8e06-f3e49da68d64", 0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	/**
	 * The empty list overrides Forge's default cures, so no item is listed as removing this
	 * effect.
	 */
	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		return cures;
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
