/*
 * Sets the block at the point to Blocks.f_50016_ with flag 3, unless m_6443_ finds a
 * CaveCritterEntity in the box m_165882_ builds there with sizes 6, 6, 6. A task queued with delay
 * 1 then sets DIVINE_MONOLITH's m_49966_ state there, also with flag 3.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.CaveCritterEntity;
import com.valmerel.fathomless.init.FathomlessModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MonolithPlaceProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world.m_6443_(CaveCritterEntity.class, AABB.m_165882_(new Vec3(x, y, z), 6, 6, 6), e -> true).isEmpty()) {
			world.m_7731_(BlockPos.m_274561_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
			FathomlessMod.queueServerWork(1, () -> {
				world.m_7731_(BlockPos.m_274561_(x, y, z), FathomlessModBlocks.DIVINE_MONOLITH.get().m_49966_(), 3);
			});
		}
	}
}
