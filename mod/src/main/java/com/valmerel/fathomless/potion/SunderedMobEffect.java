/*
 * A harmful effect whose constructor registers one attribute modifier under a fixed UUID string.
 * Because the UUID is fixed, repeated applications refer to the same modifier. m_6584_ returns
 * true for any duration and amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SunderedMobEffect extends MobEffect {
	public SunderedMobEffect() {
		super(MobEffectCategory.HARMFUL, -7732477);
		// -0.05 under MULTIPLY_TOTAL per level: each level lowers the damage dealt by 5%.
		this.m_19472_(Attributes.f_22281_, "b2042f66-b73f-3e00-8a55-7beefb2e6de9", -0.05, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
