/*
 * Harmful effect that only sets category and colour; m_6584_ returns true for any duration and
 * amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FearMobEffect extends MobEffect {
	public FearMobEffect() {
		super(MobEffectCategory.HARMFUL, -15066598);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
