/*
 * Harmful effect setting only category and colour; m_6584_ returns true for every duration and
 * amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DevastatedMobEffect extends MobEffect {
	public DevastatedMobEffect() {
		super(MobEffectCategory.HARMFUL, -12961222);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
