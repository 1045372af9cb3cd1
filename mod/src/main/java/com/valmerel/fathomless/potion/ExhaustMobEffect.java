/*
 * Declares a harmful effect with no modifiers; its single override returns true regardless of
 * duration or amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ExhaustMobEffect extends MobEffect {
	public ExhaustMobEffect() {
		super(MobEffectCategory.HARMFUL, -13369600);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
