/*
 * Beneficial effect that sets only its category and colour; m_6584_ returns true for every
 * duration and amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ImbueDelugeMobEffect extends MobEffect {
	public ImbueDelugeMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -13408513);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
