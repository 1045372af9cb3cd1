/*
 * A beneficial effect whose only work is one attribute modifier on Attributes.f_22281_, added
 * through the base class while the effect lasts.
 */
package com.valmerel.nexus.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class CounterattackMobEffect extends MobEffect {
	public CounterattackMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3407872);
		// +0.1 under MULTIPLY_TOTAL per level: each level raises the damage dealt by 10%.
		this.m_19472_(Attributes.f_22281_, "7ccd41d6-690d-37ea-8386-65cf078522f2", 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
