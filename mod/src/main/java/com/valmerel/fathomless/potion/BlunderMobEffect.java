/*
 * Harmful effect with just category and colour set; m_6584_ yields true for every duration and
 * amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BlunderMobEffect extends MobEffect {
	public BlunderMobEffect() {
		super(MobEffectCategory.HARMFUL, -7631989);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
