/*
 * Given a source entity and a position, it calls m_20242_(true) on the entity. On a ServerLevel it
 * then emits one each of DIVINE_LASER, PURE_DIVINITY, PURE_DIVINITY_INVERSION and
 * ParticleTypes.f_123756_ at exactly x, y, z.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class UpheavalTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
        if (immediatesourceentity == null)
            return;
        // m_20242_(true) runs on any level, client or server, since it sits outside the
        // ServerLevel checks. A null entity stops before it and before every particle.
        immediatesourceentity.m_20242_(true);
        if (world instanceof ServerLevel _level)
            _level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DIVINE_LASER.get()), x, y, z, 1, 0, 0, 0, 0);
        if (world instanceof ServerLevel _level)
            _level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.PURE_DIVINITY.get()), x, y, z, 1, 0, 0, 0, 0.05);
        if (world instanceof ServerLevel _level)
            _level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.PURE_DIVINITY_INVERSION.get()), x, y, z, 1, 0, 0, 0, 0.05);
        if (world instanceof ServerLevel _level)
            _level.m_8767_(ParticleTypes.f_123756_, x, y, z, 1, 0, 0, 0, 0.05);
    }
}
