/*
 * Harmful effect with nothing beyond category and colour; m_6584_ returns true for any duration
 * and amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MineAndYoursMobEffect extends MobEffect {
	public MineAndYoursMobEffect() {
		super(MobEffectCategory.HARMFUL, -11861886);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
