/*
 * A beneficial effect. Its m_6742_ passes the bearer's level, position and self to
 * CrestDashWeeProcedure, and its m_6386_ runs CrestDashExpireProcedure. m_6584_ returns true for
 * every duration and amplifier.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.CrestDashExpireProcedure;
import com.valmerel.fathomless.procedures.CrestDashWeeProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class CrestPhaseMobEffect extends MobEffect {
	public CrestPhaseMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6528);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		CrestDashWeeProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The inherited m_6386_ runs first, so the expire procedure only starts after the
		// superclass step has finished.
		super.m_6386_(entity, attributeMap, amplifier);
		CrestDashExpireProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
