/*
 * Gives a living entity WRATH for 7200 ticks at amplifier 1, but only when m_5776_() on its level
 * is false. Other entities and null are ignored.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CoreOfHatredUseProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.WRATH.get(), 7200, 1));
	}
}
