/*
 * Defines a harmful effect with no attribute modifiers. Its m_6742_ override passes the entity and
 * entity.m_9236_() to LeechingMarkTickProcedure, and m_6584_ returns the result of
 * LeechingMarkTickConditionProcedure.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.LeechingMarkTickConditionProcedure;
import com.valmerel.fathomless.procedures.LeechingMarkTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class LeechingMarkMobEffect extends MobEffect {
	public LeechingMarkMobEffect() {
		super(MobEffectCategory.HARMFUL, -16729873);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		LeechingMarkTickProcedure.execute(entity.m_9236_(), entity);
	}

	/**
	 * The procedure takes amplifier first and duration second.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return LeechingMarkTickConditionProcedure.execute(amplifier, duration);
	}
}
