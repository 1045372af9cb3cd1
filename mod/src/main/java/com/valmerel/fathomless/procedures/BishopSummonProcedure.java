/*
 * Runs the bishop's summon attack as a timed sequence of queued server work. The call itself
 * starts the summon animation and sets DATA_attacking and DATA_summon_skeleton. After a first
 * delay of 4, nested work plays a sound, shows particles, spawns a crushing beam above the target
 * and turns nearby skeletons onto it. Later work clears the two flags at staggered times. The
 * alive checks guard only the sound and the effects, so the flags are cleared even if the bishop
 * dies.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.BishopEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BishopSummonProcedure {
	/**
	 * entity is the target and sourceentity the bishop, matching the call from
	 * BishopMovesetProcedure.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// The animation is set to empty before AnimationHandlerProcedure starts
		// animation.bishop.summon with the argument 4.
		if (sourceentity instanceof BishopEntity) {
			((BishopEntity) sourceentity).setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.bishop.summon");
		if (sourceentity instanceof BishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(BishopEntity.DATA_attacking, true);
		if (sourceentity instanceof BishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(BishopEntity.DATA_summon_skeleton, true);
		// Inner delays count from when this outer task runs, so they add to its 4. The sound comes
		// at 12 and the effects at 19; DATA_attacking clears at 74 and DATA_summon_skeleton at
		// 144.
		FathomlessMod.queueServerWork(4, () -> {
			FathomlessMod.queueServerWork(8, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// The branch on m_5776_ picks the call: the first passes a null
							// player, the second plays the sound locally.
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:bishop.summon")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:bishop.summon")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(15, () -> {
				if (sourceentity.m_6084_()) {
					// block-break particle effect at the bishop's position
					world.m_46796_(2001, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), Block.m_49956_(Blocks.f_50135_.m_49966_()));
					world.m_46796_(2001, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), Block.m_49956_(Blocks.f_50135_.m_49966_()));
					// Queued one step later, so it runs after this task has spawned the beam. It
					// collects every entity within 8 of the bishop, nearest first, and sets each
					// Skeleton's target to entity. If entity is not a LivingEntity, no skeleton is
					// retargeted.
					FathomlessMod.queueServerWork(1, () -> {
						Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8.0), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
								.toList();
						for (Entity entityiterator : _entfound) {
							if (entityiterator instanceof Skeleton) {
								if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
									_entity.m_6710_(_ent);
							}
						}
					});
					if (world instanceof ServerLevel _level) {
						// The beam is spawned only on a ServerLevel, one block above the target's
						// position.
						FathomlessModEntities.CRUSHING_BEAM.get().m_262496_(_level, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
					}
				}
			});
			FathomlessMod.queueServerWork(70, () -> {
				if (sourceentity instanceof BishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(BishopEntity.DATA_attacking, false);
			});
			// Once this flag clears, BishopMovesetProcedure may choose summon again. Clearing
			// DATA_attacking at 74 already lets it pick the other attacks.
			FathomlessMod.queueServerWork(140, () -> {
				if (sourceentity instanceof BishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(BishopEntity.DATA_summon_skeleton, false);
			});
		});
	}
}
