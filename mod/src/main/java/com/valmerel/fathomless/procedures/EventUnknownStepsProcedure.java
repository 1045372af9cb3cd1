package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Weird occurrence: five footsteps of something unseen, four blocks behind the entity.
 */
public class EventUnknownStepsProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double wait = 0;
		// The steps fall at 0, 6, 12, 18 and 24. Each one reads the entity's position and look when
		// it runs, so the steps keep following behind it.
		for (int index0 = 0; index0 < 5; index0++) {
			FathomlessMod.queueServerWork((int) wait, () -> {
				double behindX = entity.m_20185_() - entity.m_20154_().f_82479_ * 4;
				double behindZ = entity.m_20189_() - entity.m_20154_().f_82481_ * 4;
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(behindX, entity.m_20186_(), behindZ),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.stepnew")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(behindX, entity.m_20186_(), behindZ,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.stepnew")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
			});
			wait = wait + 6;
		}
	}
}
