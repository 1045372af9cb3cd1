/*
 * Hits the given entity with 2 damage of the fathomless:soul_suck damage type and passes a zero
 * vector to m_20256_. It then shows one particle and the soul sand break sound one block above (x,
 * y, z). The particle is sent only when the world is a ServerLevel, with spread 0.3, 0.5, 0.3 and
 * speed 0. The sound goes through m_5594_ with no player when m_5776_() is false, or through
 * m_7785_ when it is true.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SoulSiphonObliterateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The damage type is looked up by the key fathomless:soul_suck in the world's registry
		// access on each call.
		entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:soul_suck")))), 2);
		entity.m_20256_(new Vec3(0, 0, 0));
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123746_, x, (y + 1), z, 1, 0.3, 0.5, 0.3, 0);
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, (y + 1), z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.soul_sand.break")), SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_(x, (y + 1), z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.soul_sand.break")), SoundSource.NEUTRAL, 1, 1, false);
			}
		}
	}
}
