/*
 * Beneficial effect setting only category and colour; m_6584_ returns true for any duration and
 * amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class IFramesMobEffect extends MobEffect {
	public IFramesMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -2039584);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
