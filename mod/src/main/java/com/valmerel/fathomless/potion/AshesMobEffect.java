/*
 * Neutral effect defining only category and colour; m_6584_ returns true for any duration and
 * amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class AshesMobEffect extends MobEffect {
	public AshesMobEffect() {
		super(MobEffectCategory.NEUTRAL, -10921639);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
