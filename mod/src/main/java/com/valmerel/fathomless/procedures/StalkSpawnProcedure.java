/*
 * Starts an UndauntedBehindEntity's appearance at once. On the server side it applies
 * MobEffects.f_19597_ for 14; it also sets and syncs undaunted_spawned and passes Vec3(0, -10, 0)
 * to m_20256_. The spawn animation is queued after a delay of 1, and DATA_attacking is cleared
 * after a delay of 15.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedBehindEntity;
import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class StalkSpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		FathomlessMod.queueServerWork(1, () -> {
			if (entity instanceof UndauntedBehindEntity)
				((UndauntedBehindEntity) entity).setAnimation("animation.undaunted.hallucination_spawn");
		});
		if (entity instanceof LivingEntity _livEnt8 && !_livEnt8.m_9236_().m_5776_())
			_livEnt8.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 14, 255, false, false));
		// Unlike StalkRunProcedure, which sets this flag only after its delay of 80, this
		// procedure sets it immediately.
		FathomlessModVariables.WorldVariables.get(world).undaunted_spawned = true;
		FathomlessModVariables.WorldVariables.get(world).syncData(world);
		entity.m_20256_(new Vec3(0, -10, 0));
		FathomlessMod.queueServerWork(15, () -> {
			if (entity instanceof UndauntedBehindEntity _datEntSetB)
				_datEntSetB.m_20088_().m_135381_(UndauntedBehindEntity.DATA_attacking, false);
		});
	}
}
