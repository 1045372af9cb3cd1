package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Extreme event: a false invader rusher appears sixteen blocks behind the entity and runs at
 * the nearest player.
 */
public class EventRushInvaderProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Behind is against the horizontal part of the entity's look, at the entity's own height.
		double behindX = entity.m_20185_() - entity.m_20154_().f_82479_ * 16;
		double behindZ = entity.m_20189_() - entity.m_20154_().f_82481_ * 16;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(behindX, entity.m_20186_(), behindZ),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.false_invader.appear")), SoundSource.HOSTILE, 1, 1);
			} else {
				_level.m_7785_(behindX, entity.m_20186_(), behindZ,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.false_invader.appear")), SoundSource.HOSTILE, 1, 1, false);
			}
		}
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.FALSE_INVADER_RUSHER.get().m_262496_(_level, BlockPos.m_274561_(behindX, entity.m_20186_(), behindZ), MobSpawnType.MOB_SUMMONED);
	}
}
