/*
 * Beneficial effect that only supplies category and colour; m_6584_ returns true for any duration
 * and amplifier.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class KeepersBlessingMobEffect extends MobEffect {
	public KeepersBlessingMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3405);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
