/*
 * Declares a beneficial effect with no attribute modifiers, whose only override returns true for
 * any duration and amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CrystalHoldMobEffect extends MobEffect {
	public CrystalHoldMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -16737793);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
