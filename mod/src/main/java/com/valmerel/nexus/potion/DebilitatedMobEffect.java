/*
 * A harmful effect whose only work is one attribute modifier on Attributes.f_22281_, added through
 * the base class while the effect lasts.
 */
package com.valmerel.nexus.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DebilitatedMobEffect extends MobEffect {
	public DebilitatedMobEffect() {
		super(MobEffectCategory.HARMFUL, -7829368);
		// -0.25 under MULTIPLY_TOTAL per level: each level lowers the damage dealt by 25%.
		this.m_19472_(Attributes.f_22281_, "54ac850f-61d7-3982-930c-dddc0b403539", -0.25, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
