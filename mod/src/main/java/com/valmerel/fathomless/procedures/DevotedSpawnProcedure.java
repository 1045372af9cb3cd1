package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class DevotedSpawnProcedure {
	/**
	 * Runs once when the Devoted is spawned: he laughs, and four blood orbs rise around him, 8
	 * blocks out on each side and 1 block up. The orbs are what DevotedSacrificeProcedure feeds on
	 * at a quarter health, so DevotedMovesetProcedure only picks the sacrifice while one is left
	 * within 32 blocks.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.laugh")), SoundSource.NEUTRAL, 5, 1);
			} else {
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.laugh")), SoundSource.NEUTRAL, 5, 1, false);
			}
		}
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.DEVOTED_BLOOD_ORB.get().m_262496_(_level, BlockPos.m_274561_(x + 8, y + 1, z), MobSpawnType.MOB_SUMMONED);
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.DEVOTED_BLOOD_ORB.get().m_262496_(_level, BlockPos.m_274561_(x - 8, y + 1, z), MobSpawnType.MOB_SUMMONED);
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.DEVOTED_BLOOD_ORB.get().m_262496_(_level, BlockPos.m_274561_(x, y + 1, z + 8), MobSpawnType.MOB_SUMMONED);
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.DEVOTED_BLOOD_ORB.get().m_262496_(_level, BlockPos.m_274561_(x, y + 1, z - 8), MobSpawnType.MOB_SUMMONED);
	}
}
