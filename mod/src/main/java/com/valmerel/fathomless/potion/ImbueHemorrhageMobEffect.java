/*
 * Beneficial effect with only category and colour defined; m_6584_ returns true whatever the
 * duration or amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ImbueHemorrhageMobEffect extends MobEffect {
	public ImbueHemorrhageMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -5046272);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
