/*
 * Drives the Devoted's three-airslash combo against a target. execute sets three TheDevotedEntity
 * flags and pins the source in place, then queues all later work through
 * FathomlessMod.queueServerWork. That work includes each throw, a damage sweep nested inside each
 * throw, and the tasks that clear the flags. The queued lambdas hold the world and both entities
 * and read their positions when they fire, not when they are queued. Two of the flag clears are
 * skipped while the source has FLASH_EFFECT, which leaves those flags set.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DevotedProjectileComboProcedure {
	/**
	 * Three airslashes in a row, 10 ticks apart, at 12, 22 and 32 after the call. Each one turns to
	 * the target, throws a DEVOTED_AIRSLASH and strikes where the target stood when it was thrown,
	 * 4 ticks later. DATA_attacking clears at 47, DATA_ranged_cooldown at 82 (both unless
	 * FLASH_EFFECT is present) and DATA_airslash_combo at 202.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// entity is the target and sourceentity is the attacker. If either is missing, no flag is
		// set and nothing is queued.
		if (entity == null || sourceentity == null)
			return;
		// A static Devoted drops its current animation before the combo animation is started.
		if (sourceentity instanceof DevotedStaticEntity _datEntSetStr)
			_datEntSetStr.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.airslash_combo");
		// All three flags are set at once here. Each is cleared by its own queued task below, at a
		// different time.
		if (sourceentity instanceof TheDevotedEntity _datEntL0)
			_datEntL0.m_20088_().m_135381_(TheDevotedEntity.DATA_airslash_combo, (true));
		if (sourceentity instanceof TheDevotedEntity _datEntL1)
			_datEntL1.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (true));
		if (sourceentity instanceof TheDevotedEntity _datEntL2)
			_datEntL2.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, (true));
		// The effect lasts 45 ticks at amplifier 255 and is added only on the server. It spans the
		// combo up to the last strike, which lands 36 ticks after the call.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 45, 255, true, true));
		// Every delay inside this task counts from this 2-tick start, so a wait of 10 fires 12
		// ticks after the call.
		FathomlessMod.queueServerWork(2, () -> {
			double wait = 10;
			for (int index0 = 0; index0 < 3; index0++) {
				// The delay is read from wait when the task is queued, so the three tasks get 10,
				// 20 and 30 even though wait keeps changing.
				FathomlessMod.queueServerWork((int) wait, () -> {
					// Only the source must be alive. A dead source skips both the throw and its
					// strike, while the target is not checked.
					if (sourceentity.m_6084_()) {
						{
							// Aims one block above the target's base y, as the single airslash does.
							Vec3 _setval = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
							// The source turns before the spawn, so the airslash copies a rotation
							// that faces the target.
							sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setval);
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.projectile")), SoundSource.NEUTRAL, 3, 1);
							} else {
								_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.projectile")), SoundSource.NEUTRAL, 3, 1,
										false);
							}
						}
						// Spawned 3 blocks out along the look (stopping at the first block), at the
						// source's y + 1.5, and turned the way the source faces.
						if (world instanceof ServerLevel _level) {
							// x and z come from the block the 3-block clip reaches, and y is the
							// source's y + 1.5 cut to a block. For example, a source at (10.3, 64,
							// 5.7) looking along +x with nothing in the way spawns the airslash at
							// block (13, 65, 5).
							Entity entityToSpawn = FathomlessModEntities.DEVOTED_AIRSLASH.get().m_262496_(_level, BlockPos.m_274561_(
									(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
									(sourceentity.m_20186_() + 1.5),
									(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_()),
									MobSpawnType.MOB_SUMMONED);
							// The spawn can give null, and in that case no rotation is copied.
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(sourceentity.m_146908_());
								entityToSpawn.m_5618_(sourceentity.m_146908_());
								entityToSpawn.m_5616_(sourceentity.m_146908_());
								entityToSpawn.m_146926_(sourceentity.m_146909_());
							}
						}
						// The strike point is read now; a target that steps away in the next 4
						// ticks is missed.
						Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
						FathomlessMod.queueServerWork(4, () -> {
							// Inflating by 2 gives a 4-wide cube around the strike point.
							List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(2), e -> true).stream()
									.sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
							for (Entity entityiterator : foundEntities) {
								// Only the source is excluded, so any living thing in the box is
								// hit. No mark is set, so an entity caught in all three boxes is
								// struck by each of the three sweeps.
								if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
									// Blocking targets take reduced damage
									if (entityiterator instanceof LivingEntity _livEnt4 && _livEnt4.m_21254_()) {
										// A blocker takes 4 and anyone else takes 6, both of the
										// same fixed damage type from the registry.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)), (float) 4);
									} else {
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)), 6);
									}
								}
							}
						});
					}
				});
				wait = wait + 10;
			}
			// Fires 47 ticks after the call.
			FathomlessMod.queueServerWork(45, () -> {
				if (((sourceentity instanceof LivingEntity _livEnt6 && _livEnt6.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())) == (true))) {
				} else {
					if (sourceentity instanceof TheDevotedEntity _datEntL9)
						_datEntL9.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (false));
				}
			});
			// Fires 82 ticks after the call.
			FathomlessMod.queueServerWork(80, () -> {
				if (((sourceentity instanceof LivingEntity _livEnt8 && _livEnt8.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())) == (true))) {
				} else {
					if (sourceentity instanceof TheDevotedEntity _datEntL11)
						_datEntL11.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, (false));
				}
			});
			// Fires 202 ticks after the call and has no FLASH_EFFECT condition, so it always
			// clears.
			FathomlessMod.queueServerWork(200, () -> {
				if (sourceentity instanceof TheDevotedEntity _datEntL13)
					_datEntL13.m_20088_().m_135381_(TheDevotedEntity.DATA_airslash_combo, (false));
			});
		});
	}
}
