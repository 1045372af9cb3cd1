/*
 * Applies one burst to an entity: 1 point of damage, a fixed motion with 0.5 as the middle
 * component, two particle bursts and two sounds one block above the entity. Nothing is stored
 * between calls, so each call is a full, independent burst. The damage type is looked up through
 * the world's registry access on every call.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class CombustDamageProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The DamageSource is built with only a type and no entity, so no attacker is credited
		// with the damage.
		entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), (float) 1);
		// Both outer components come from Mth.m_216271_ with equal bounds of 0 and 0 on a fresh
		// RandomSource.m_216327_().
		entity.m_20256_(new Vec3(Mth.m_216271_(RandomSource.m_216327_(), 0, 0), 0.5, Mth.m_216271_(RandomSource.m_216327_(), 0, 0)));
		// Particles need a ServerLevel: 2 f_123744_ and 1 f_123756_, both with spread 0.3, 0.5,
		// 0.3 and speed 0.05. On any other world only damage, motion and, for a Level, sounds
		// happen.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 2, 0.3, 0.5, 0.3, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123756_, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), 1, 0.3, 0.5, 0.3, 0.05);
		if (world instanceof Level _level) {
			// When m_5776_() is false, m_5594_ gets a null first argument and a BlockPos;
			// otherwise m_7785_ gets raw coordinates and false as its last argument.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.hurt_on_fire")), SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.hurt_on_fire")), SoundSource.NEUTRAL, 1, 1, false);
			}
		}
		// The second sound follows the same split, with the same trailing arguments 1 and 1.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.chime")), SoundSource.NEUTRAL, 1, 1, false);
			}
		}
	}
}
