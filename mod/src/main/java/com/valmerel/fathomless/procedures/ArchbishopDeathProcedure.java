package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs when the archbishop dies, at its last position: the animation is reset, and the death cry
 * and a burst of flame go off where it fell. The body itself is removed 60 ticks later by the
 * entity, with PoofProcedure.
 */
public class ArchbishopDeathProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null)
			return;
		if (entity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.death")), SoundSource.NEUTRAL, 2, 1);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.death")), SoundSource.NEUTRAL, 2, 1, false);
			}
		}
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), x, y + 1, z, 50, 0.4, 0.5, 0.4, 0.15);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.RAGING_STAR.get()), x, y + 1, z, 15, 0.4, 0.5, 0.4, 0.15);
	}
}
