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
 * Extreme event: a false invader shows itself twelve blocks ahead of the entity, where it looks.
 * It is only a glimpse: the invader's spawn hook removes it again shortly after.
 */
public class EventFalseInvaderProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Ahead follows the horizontal part of the entity's look, at the entity's own height.
		double aheadX = entity.m_20185_() + entity.m_20154_().f_82479_ * 12;
		double aheadZ = entity.m_20189_() + entity.m_20154_().f_82481_ * 12;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(aheadX, entity.m_20186_(), aheadZ),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.false_invader.appear")), SoundSource.HOSTILE, 1, 1);
			} else {
				_level.m_7785_(aheadX, entity.m_20186_(), aheadZ,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.false_invader.appear")), SoundSource.HOSTILE, 1, 1, false);
			}
		}
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.FALSE_INVADER.get().m_262496_(_level, BlockPos.m_274561_(aheadX, entity.m_20186_(), aheadZ), MobSpawnType.MOB_SUMMONED);
	}
}
