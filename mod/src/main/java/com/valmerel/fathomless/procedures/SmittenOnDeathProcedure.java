/*
 * Handles the death of Smitten and Betrayed mobs by resetting their animation and rewarding a
 * player who kills a Smitten. It then emits the same three particle puffs as
 * SmittenCumulusBrumeProcedure, provided both entities are given.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.BetrayedEntity;
import com.valmerel.fathomless.entity.BetrayedSummonEntity;
import com.valmerel.fathomless.entity.SmittenEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class SmittenOnDeathProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// A death with no source entity produces nothing here, not even the particles.
		if (entity == null || sourceentity == null)
			return;
		if (entity instanceof SmittenEntity) {
			if ((entity) instanceof SmittenEntity _datEntSetS)
				_datEntSetS.setAnimation("empty");
			// Completes every remaining criterion of the defeat advancement, so a player killer
			// gets it in full. An advancement that is already done is left alone.
			if (sourceentity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:defeat_fallen_soldier"));
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
			// When a Smitten dies, the killer loses LEECHING_MARK.
			if (sourceentity instanceof LivingEntity _entity)
				_entity.m_21195_(FathomlessModMobEffects.LEECHING_MARK.get());
		} else if (entity instanceof BetrayedEntity || entity instanceof BetrayedSummonEntity) {
			// Only a BetrayedEntity has its animation reset. A BetrayedSummonEntity enters this
			// branch but passes the cast only if it is also a BetrayedEntity.
			if ((entity) instanceof BetrayedEntity _datEntSetS)
				_datEntSetS.setAnimation("empty");
		}
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, x, (y + 1.5), z, 25, 0.4, 0.8, 0.4, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_GREY.get()), x, (y + 1.5), z, 25, 0.4, 0.8, 0.4, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_BLACK.get()), x, (y + 1.5), z, 25, 0.4, 0.8, 0.4, 0.05);
	}
}
