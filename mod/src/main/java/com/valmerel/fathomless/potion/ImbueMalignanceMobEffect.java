/*
 * Beneficial effect declaring only category and colour; m_6584_ returns true for each duration and
 * amplifier value.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ImbueMalignanceMobEffect extends MobEffect {
	public ImbueMalignanceMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -10867326);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
