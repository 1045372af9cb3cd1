/*
 * Neutral effect with category and colour only; m_6584_ returns true for every duration and
 * amplifier given.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FlashEffectMobEffect extends MobEffect {
	public FlashEffectMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
