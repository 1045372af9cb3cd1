/*
 * Defines a harmful effect with no modifiers. Its m_6742_ override passes the entity and
 * entity.m_9236_() to ReverbHollowpointProcedure, and m_6584_ delegates to ReverbTickProcedure.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.ReverbHollowpointProcedure;
import com.valmerel.fathomless.procedures.ReverbTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ReverberatedMobEffect extends MobEffect {
	public ReverberatedMobEffect() {
		super(MobEffectCategory.HARMFUL, -4906009);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		ReverbHollowpointProcedure.execute(entity.m_9236_(), entity);
	}

	/**
	 * The arguments are passed as amplifier then duration, the reverse of the parameter list.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return ReverbTickProcedure.execute(amplifier, duration);
	}
}
