/*
 * Runs the Devoted's air-slash attack. It sets the source's airslash, attacking and
 * ranged_cooldown flags at once, starts the airslash animation and puts an effect on the source,
 * then queues timed work through FathomlessMod.queueServerWork. After the first delay of 2, inner
 * tasks turn the source to the target and play a cast sound. They then spawn an AIRSLASH_DEVOTE
 * entity in front of the source, damage living things around that spot, and later clear the flags
 * one at a time. Every task reads the positions of entity and sourceentity when it runs, not when
 * execute was called.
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

public class DevotedProjectileSlashProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// Both entities are used inside the queued tasks, so a null for either one ends the attack
		// before any flag is set.
		if (entity == null || sourceentity == null)
			return;
		double wait = 0;
		// A DevotedStaticEntity source has its stored animation set to "empty" before the airslash
		// animation is started with a value of 4.
		if (sourceentity instanceof DevotedStaticEntity _datEntSetStr)
			_datEntSetStr.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4,
				"animation.devoted.airslash");
		// These three flags stay true until the delayed tasks below clear them: attacking after
		// 25, ranged_cooldown after 80 and airslash after 200, each counted after the outer delay
		// of 2.
		if (sourceentity instanceof TheDevotedEntity _datEntL0)
			_datEntL0.m_20088_().m_135381_(TheDevotedEntity.DATA_airslash, (true));
		if (sourceentity instanceof TheDevotedEntity _datEntL1)
			_datEntL1.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (true));
		if (sourceentity instanceof TheDevotedEntity _datEntL2)
			_datEntL2.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, (true));
		// Applied only where m_5776_ is false on the source's level, for 30 at amplifier 255, with
		// both trailing flags true.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 255, true, true));
		FathomlessMod.queueServerWork(2, () -> {
			// The inner tasks are only queued when this outer task runs, so all their delays come
			// on top of the 2.
			FathomlessMod.queueServerWork(10, () -> {
				// Facing and the cast sound happen only while the source passes m_6084_; the
				// source looks at a point one block above the target's position.
				if (sourceentity.m_6084_()) {
					{
						Vec3 _setval = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
						sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setval);
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// Both sides of the m_5776_ test play the same blood_cast sound at the
							// source's block, with volume 4 and pitch 1; the first side passes
							// null as its player argument.
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.blood_cast")), SoundSource.NEUTRAL, 4, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.blood_cast")), SoundSource.NEUTRAL, 4,
									1, false);
						}
					}
				}
			});
			// Queued one step after the cast task, this task plays the explosion sound, spawns the
			// slash and applies damage, all only if the source still passes m_6084_.
			FathomlessMod.queueServerWork(11, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.explosion")), SoundSource.NEUTRAL, 3, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.explosion")), SoundSource.NEUTRAL, 3,
									1, false);
						}
					}
					if (world instanceof ServerLevel _level) {
						// The spawn x and z come from the block hit by a ClipContext ray cast from
						// the source with reach 3, OUTLINE blocks and no fluids, so a block closer
						// than 3 pulls the slash back to it. The y is the source's own height plus
						// 1.5. Example: a source at y 64 gives y 65.5 before block rounding.
						Entity entityToSpawn = FathomlessModEntities.AIRSLASH_DEVOTE.get().m_262496_(_level, BlockPos.m_274561_(
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
								(sourceentity.m_20186_() + 1.5),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							// The spawned entity takes the source's m_146908_ through three
							// setters and its m_146909_ through one, so it is oriented like the
							// source.
							entityToSpawn.m_146922_(sourceentity.m_146908_());
							entityToSpawn.m_5618_(sourceentity.m_146908_());
							entityToSpawn.m_5616_(sourceentity.m_146908_());
							entityToSpawn.m_146926_(sourceentity.m_146909_());
						}
					}
					// The damage centre recasts the same ray and uses all three coordinates of the
					// hit block, so its height is the hit block's y, unlike the spawn point, which
					// uses the source's height plus 1.5.
					Vec3 center = new Vec3(
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
									sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
									sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
									sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					// The box is the centre point grown by 3.5 each way, a 7-wide cube. The e ->
					// true filter keeps every entity, and sorting by m_20238_ to the centre puts
					// the nearest first.
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
					for (Entity entityiterator : foundEntities) {
						// Only the source itself and anything that is not a LivingEntity are
						// skipped, so every other living entity in the cube is hit.
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Blocking targets take reduced damage
							if (entityiterator instanceof LivingEntity _livEnt4 && _livEnt4.m_21254_()) {
								// Both branches use the same damage type from the registry; only
								// the amount differs, 7 when m_21254_ is true and 10 otherwise.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)), (float) 7);
							} else {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)), 10);
							}
						}
					}
				}
			});
			FathomlessMod.queueServerWork(25, () -> {
				// If the source has FLASH_EFFECT at this moment, the attacking flag is left true,
				// and no later task here clears it.
				if (((sourceentity instanceof LivingEntity _livEnt6 && _livEnt6.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())) == (true))) {
				} else {
					if (sourceentity instanceof TheDevotedEntity _datEntL9)
						_datEntL9.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (false));
				}
			});
			// The same FLASH_EFFECT test applies to ranged_cooldown, 80 after the outer delay; a
			// source with that effect keeps ranged_cooldown true.
			FathomlessMod.queueServerWork(80, () -> {
				if (((sourceentity instanceof LivingEntity _livEnt8 && _livEnt8.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())) == (true))) {
				} else {
					if (sourceentity instanceof TheDevotedEntity _datEntL11)
						_datEntL11.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, (false));
				}
			});
			// airslash is cleared with no FLASH_EFFECT or m_6084_ check, so the attack's own flag
			// resets whenever this task runs.
			FathomlessMod.queueServerWork(200, () -> {
				if (sourceentity instanceof TheDevotedEntity _datEntL13)
					_datEntL13.m_20088_().m_135381_(TheDevotedEntity.DATA_airslash, (false));
			});
		});
	}
}
