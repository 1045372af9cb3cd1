/*
 * Neutral mob effect with only a category and colour; m_6584_ returns true whatever the duration
 * or amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class AlternateDamageMobEffect extends MobEffect {
	public AlternateDamageMobEffect() {
		super(MobEffectCategory.NEUTRAL, -8454144);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
