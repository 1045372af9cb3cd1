/*
 * Defines a neutral effect that adds 1 to ForgeMod.ENTITY_REACH through an ADDITION modifier and
 * lists no curative items.
 */
package com.valmerel.fathomless.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class ResonanceMobEffect extends MobEffect {
	public ResonanceMobEffect() {
		super(MobEffectCategory.NEUTRAL, -5234433);
		// ENTITY_REACH is a Forge registry object, so get() must run after Forge registration.
		this.m_19472_(ForgeMod.ENTITY_REACH.get(), "fe5055b1-5354-348f-9c01-376dba8cd240", 1, AttributeModifier.Operation.ADDITION);
	}

	/**
	 * The empty list replaces Forge's default cures, so no item is listed to remove the effect.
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
