package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful effect carrying only category and colour; m_6584_ returns true for every duration and
 * amplifier.
 */
public class ThereBeTreasureMobEffect extends MobEffect {
	public ThereBeTreasureMobEffect() {
		super(MobEffectCategory.HARMFUL, -10496);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
