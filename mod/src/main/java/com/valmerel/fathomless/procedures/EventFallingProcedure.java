package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Weird occurrence: the sound of something heavy falling, four blocks behind the entity.
 */
public class EventFallingProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Behind is against the horizontal part of the entity's look, at the entity's own height.
		double behindX = entity.m_20185_() - entity.m_20154_().f_82479_ * 4;
		double behindZ = entity.m_20189_() - entity.m_20154_().f_82481_ * 4;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(behindX, entity.m_20186_(), behindZ),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.big_fall")), SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_(behindX, entity.m_20186_(), behindZ,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.big_fall")), SoundSource.NEUTRAL, 1, 1, false);
			}
		}
	}
}
