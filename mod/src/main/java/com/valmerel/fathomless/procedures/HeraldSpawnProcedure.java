/*
 * The summon sound plays first at the archbishop's own position. Then each ServerLevel block
 * spawns one herald and marks its spot with flames. The two blocks differ only in the +2 or -2 on
 * x, so the pair's placement ignores the archbishop's facing; only its yaw is copied onto each
 * herald.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs when the archbishop spawns: two heralds join it, two blocks to either side on the x axis,
 * facing the way it faces.
 */
public class HeraldSpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")), SoundSource.NEUTRAL, 2, 1);
			} else {
				_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")), SoundSource.NEUTRAL, 2, 1, false);
			}
		}
		if (world instanceof ServerLevel _level) {
			// The spawn position is the archbishop's x plus 2, turned into a block position; e.g.
			// an archbishop at x = 10.6 gives a herald block at x = 12.
			Entity entityToSpawn = FathomlessModEntities.HERALD.get().m_262496_(_level, BlockPos.m_274561_(entity.m_20185_() + 2, entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
			if (entityToSpawn != null) {
				// The spawn call can return null, and then the yaw copy is skipped but the flame
				// burst below still plays.
				entityToSpawn.m_146922_(entity.m_146908_());
			}
			// Fifteen flame particles, one block up, spread 0.3, 0.8, 0.3 with speed 0.05, at the
			// unrounded offset; in the example above they sit at x = 12.6, not 12.
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), entity.m_20185_() + 2, entity.m_20186_() + 1, entity.m_20189_(), 15, 0.3, 0.8, 0.3, 0.05);
		}
		if (world instanceof ServerLevel _level) {
			// Mirror of the block above: an archbishop at x = 10.6 gives a herald block at x = 8
			// and flames at x = 8.6.
			Entity entityToSpawn = FathomlessModEntities.HERALD.get().m_262496_(_level, BlockPos.m_274561_(entity.m_20185_() - 2, entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
			if (entityToSpawn != null) {
				entityToSpawn.m_146922_(entity.m_146908_());
			}
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), entity.m_20185_() - 2, entity.m_20186_() + 1, entity.m_20189_(), 15, 0.3, 0.8, 0.3, 0.05);
		}
	}
}
