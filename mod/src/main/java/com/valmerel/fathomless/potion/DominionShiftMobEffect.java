/*
 * A neutral effect. m_6742_ passes the bearer's level, position and self to DominionDOTProcedure,
 * and DominionActiveTickProcedure supplies m_6584_'s answer.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.DominionActiveTickProcedure;
import com.valmerel.fathomless.procedures.DominionDOTProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class DominionShiftMobEffect extends MobEffect {
	public DominionShiftMobEffect() {
		super(MobEffectCategory.NEUTRAL, -14336);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		DominionDOTProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// The arguments go amplifier first, then duration, the reverse of this method's own
		// parameter order.
		return DominionActiveTickProcedure.execute(amplifier, duration);
	}
}
