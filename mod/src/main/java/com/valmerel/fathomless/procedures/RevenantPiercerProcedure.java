/*
 * Schedules four CRUSHING_BEAM spawns in front of a RevenantEntity at growing range. DATA_distance
 * is reset to 5, then four tasks are queued with FathomlessMod.queueServerWork at delays 0, 5, 10
 * and 15. Each task clips from m_20299_(1) along m_20252_(1) scaled by the current DATA_distance.
 * It spawns a beam at the hit block's x and z with the entity's own m_20186_ as y, then adds 3 to
 * DATA_distance. The tasks share that field and rely on running in delay order.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.RevenantEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;

public class RevenantPiercerProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        double wait = 0;
        // The reset must come before scheduling so the first task reads 5. With four tasks the
        // ranges are 5, 8, 11 and 14, and the field ends at 17.
        if (entity instanceof RevenantEntity _datEntSetI)
            _datEntSetI.m_20088_().m_135381_(RevenantEntity.DATA_distance, (int) (5));
        wait = 0;
        for (int index0 = 0; index0 < 4; index0++) {
            {
                final Entity _entity = entity;
                // The range is read when the task runs, not when it is queued. A non-Revenant
                // entity reads 0, so its clip starts and ends at m_20299_(1).
                FathomlessMod.queueServerWork((int) wait, () -> {
                    if (world instanceof ServerLevel _level) {
                        ((EntityType<?>) FathomlessModEntities.CRUSHING_BEAM.get()).m_262496_(_level,
                                BlockPos.m_274561_(
                                        _entity.m_9236_().m_45547_(new ClipContext(_entity.m_20299_(1),
                                                _entity.m_20299_(1).m_82549_(_entity.m_20252_(1).m_82490_(
                                                        (_entity instanceof RevenantEntity _datEntI
                                                                ? _datEntI.m_20088_()
                                                                        .m_135370_(RevenantEntity.DATA_distance)
                                                                : 0))),
                                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, _entity))
                                                .m_82425_().m_123341_(),
                                        _entity.m_20186_(),
                                        _entity.m_9236_().m_45547_(new ClipContext(_entity.m_20299_(1),
                                                _entity.m_20299_(1).m_82549_(_entity.m_20252_(1).m_82490_(
                                                        (_entity instanceof RevenantEntity _datEntI
                                                                ? _datEntI.m_20088_()
                                                                        .m_135370_(RevenantEntity.DATA_distance)
                                                                : 0))),
                                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, _entity)).m_82425_()
                                                .m_123343_()),
                                MobSpawnType.MOB_SUMMONED);
                    }
                    // This increment is what pushes the next beam 3 further out. It runs even when
                    // world is not a ServerLevel and no beam was spawned.
                    if (entity instanceof RevenantEntity _datEntSetI)
                        _datEntSetI.m_20088_().m_135381_(RevenantEntity.DATA_distance, (int) ((entity instanceof RevenantEntity _datEntI
                                ? _datEntI.m_20088_().m_135370_(RevenantEntity.DATA_distance)
                                : 0) + 3));
                });
            }
            wait = wait + 5;
        }
    }
}
