/*
 * Spawns eight CRUSHING_BEAM entities that step outward from sourceentity. DATA_distance is first
 * reset to 4, then eight tasks are queued. Each task casts a block clip from m_20299_(1) along
 * m_20252_(1), scaled by DATA_distance, spawns a beam at the hit block, then adds 3 to
 * DATA_distance.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;

public class DevotedExcaliburPiercerProcedure {
    public static void execute(LevelAccessor world, Entity sourceentity) {
        if (sourceentity == null)
            return;
        double wait = 0;
        if (sourceentity instanceof TheDevotedEntity _datEntS)
            _datEntS.m_20088_().m_135381_(TheDevotedEntity.DATA_distance, (int) 4);
        wait = 0;
        // The delay grows by one per pass, so the eight tasks are queued with delays 0 through 7.
        for (int index0 = 0; index0 < (int) (8); index0++) {
            FathomlessMod.queueServerWork((int) wait, () -> {
                // DATA_distance is read when the task runs, not when it is queued, so tasks run in
                // delay order use 4, 7, 10 and so on up to 25. The same clip is computed twice,
                // once for m_123341_ and once for m_123343_, while the middle coordinate comes
                // from m_20186_. A sourceentity that is not a TheDevotedEntity reads 0, so its ray
                // has no length.
                if (world instanceof ServerLevel _level)
                    FathomlessModEntities.CRUSHING_BEAM.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_((sourceentity instanceof TheDevotedEntity _datEntGetI ? _datEntGetI.m_20088_().m_135370_(TheDevotedEntity.DATA_distance) : 0))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_20186_(),
                            sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_((sourceentity instanceof TheDevotedEntity _datEntGetI ? _datEntGetI.m_20088_().m_135370_(TheDevotedEntity.DATA_distance) : 0))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()), MobSpawnType.MOB_SUMMONED);
                // The increment comes after the spawn, so the next task aims 3 further along the
                // ray.
                if (sourceentity instanceof TheDevotedEntity _datEntS)
                    _datEntS.m_20088_().m_135381_(TheDevotedEntity.DATA_distance, (int) ((sourceentity instanceof TheDevotedEntity _datEntGetI ? _datEntGetI.m_20088_().m_135370_(TheDevotedEntity.DATA_distance) : 0) + 3));
            });
            wait = wait + 1;
        }
    }
}
