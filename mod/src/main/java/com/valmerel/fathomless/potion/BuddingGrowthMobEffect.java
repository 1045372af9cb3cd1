/*
 * Defines a harmful mob effect that passes a -0.1 MULTIPLY_TOTAL modifier for Attributes.f_22279_
 * to m_19472_. Its m_6386_ override hands the entity and entity.m_9236_() to
 * BuddingGrowthAfflictionProcedure.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.BuddingGrowthAfflictionProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BuddingGrowthMobEffect extends MobEffect {
	public BuddingGrowthMobEffect() {
		super(MobEffectCategory.HARMFUL, -11041054);
		// MULTIPLY_TOTAL scales the final value by 1 plus the amount, so a total of 1.0 becomes
		// 0.9.
		this.m_19472_(Attributes.f_22279_, "258e78d5-4bb8-32b2-ad98-16d97ff37c07", -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The super call comes first so the inherited handling still runs before the procedure
		// sees the entity.
		super.m_6386_(entity, attributeMap, amplifier);
		BuddingGrowthAfflictionProcedure.execute(entity.m_9236_(), entity);
	}

	/**
	 * Returns true for every duration and amplifier.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
