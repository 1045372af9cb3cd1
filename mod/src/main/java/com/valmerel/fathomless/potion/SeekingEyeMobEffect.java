/*
 * Harmful effect giving only category and colour; m_6584_ returns true for every duration and
 * amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SeekingEyeMobEffect extends MobEffect {
	public SeekingEyeMobEffect() {
		super(MobEffectCategory.HARMFUL, -52480);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
