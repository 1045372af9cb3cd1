/*
 * Plays four particle bursts at x, y + 1, z with random counts, then grants two advancements to
 * sourceentity when it is a ServerPlayer. Each advancement is completed one criterion at a time. A
 * null sourceentity ends the call before any particles, and a non-player sourceentity gets only
 * the particles.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class FacelessDeathProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// Counts are drawn separately for each call: 25 to 50, then 12 to 25, then 6 to 12 for
		// each custom particle. The custom particles pass 0 as the last argument instead of 0.05.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123762_, x, (y + 1), z, Mth.m_216271_(RandomSource.m_216327_(), 25, 50), 0.7, 0.7, 0.7, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, x, (y + 1), z, Mth.m_216271_(RandomSource.m_216327_(), 12, 25), 0.7, 0.7, 0.7, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(FathomlessModParticleTypes.DARKNESS_BLACK.get(), x, (y + 1), z, Mth.m_216271_(RandomSource.m_216327_(), 6, 12), 0.7, 0.7, 0.7,
					0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(FathomlessModParticleTypes.DARKNESS_GREY.get(), x, (y + 1), z, Mth.m_216271_(RandomSource.m_216327_(), 6, 12), 0.7, 0.7, 0.7, 0);
		if (sourceentity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:we_will_meet_again"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// Only an unfinished advancement is changed, and each criterion from m_8219_ is passed
			// to m_135988_ in turn.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (sourceentity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:face_me"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
	}
}
