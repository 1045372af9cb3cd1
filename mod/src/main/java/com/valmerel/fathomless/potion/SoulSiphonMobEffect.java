/*
 * A harmful effect. m_6742_ passes the bearer's level, position and self to
 * SoulSiphonObliterateProcedure, and SoulIntervalProcedure decides m_6584_.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.SoulIntervalProcedure;
import com.valmerel.fathomless.procedures.SoulSiphonObliterateProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SoulSiphonMobEffect extends MobEffect {
	public SoulSiphonMobEffect() {
		super(MobEffectCategory.HARMFUL, -10624794);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		SoulSiphonObliterateProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Amplifier is passed before duration, the opposite of the order in this method's own
		// signature.
		return SoulIntervalProcedure.execute(amplifier, duration);
	}
}
