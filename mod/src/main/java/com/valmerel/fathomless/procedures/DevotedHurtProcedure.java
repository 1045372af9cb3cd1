/*
 * Gives a non-player living entity 100 ticks (5 seconds) of resistance at amplifier 3 (level IV)
 * with hidden particles, on the server side only; players, null and non-living entities get
 * nothing.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DevotedHurtProcedure {
	public static void execute(Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (!(sourceentity instanceof Player) && sourceentity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 3, false, false));
		}
	}
}
