/*
 * Runs a one-time scripted intro when an ArchbishopStaticEntity picks an attack target that is
 * close enough, and ends by replacing it with an ArchbishopEntity aimed at that target. The Forge
 * target-change handler feeds the private execute, which checks the distance and the
 * DATA_attacking flag, sets that flag, and queues a chain of delayed jobs through
 * FathomlessMod.queueServerWork. Those jobs share the captured world, the static mob and its
 * target, and each reads positions when it runs, not when it was queued. In turn they play sounds,
 * show dialogue titles to nearby living entities, push and damage those close in, then discard the
 * static mob and spawn the fighting one.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.entity.ArchbishopStaticEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The annotation registers the class on the Forge event bus, so the static handler below is called
 * for every LivingChangeTargetEvent, whatever kind of mob fires it.
 */
@Mod.EventBusSubscriber
public class ArchbishopIntroProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The original target is passed as entity and the mob changing its target as sourceentity.
		// When a mob clears its target, the original target is null and the null check in the
		// private execute ends the call.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event; it forwards a null event, which the private
	 * execute never reads.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	/**
	 * Nothing happens unless sourceentity is an ArchbishopStaticEntity, its DATA_attacking flag is
	 * still false, and the target is close enough. After that it only schedules work; none of the
	 * scripted effects run during this call.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// These six values start at zero and are only filled and read inside the
		// ArchbishopStaticEntity branch.
		double Big_X = 0;
		double Big_Y = 0;
		double Big_Z = 0;
		double Little_X = 0;
		double Little_Y = 0;
		double Little_Z = 0;
		// Every other mob type that changes target returns here without doing anything.
		if (sourceentity instanceof ArchbishopStaticEntity) {
			// For each axis this keeps the larger and the smaller coordinate, so Big
			// minus Little is never negative. For example, 100 and 97 give 3, and equal values
			// give 0 whichever branch runs.
			if (entity.m_20185_() > sourceentity.m_20185_()) {
				Big_X = entity.m_20185_();
				Little_X = sourceentity.m_20185_();
			} else if (entity.m_20185_() < sourceentity.m_20185_()) {
				Big_X = sourceentity.m_20185_();
				Little_X = entity.m_20185_();
			} else {
				Big_X = entity.m_20185_();
				Little_X = sourceentity.m_20185_();
			}
			if (entity.m_20186_() > sourceentity.m_20186_()) {
				Big_Y = entity.m_20186_();
				Little_Y = sourceentity.m_20186_();
			} else if (entity.m_20186_() < sourceentity.m_20186_()) {
				Big_Y = sourceentity.m_20186_();
				Little_Y = entity.m_20186_();
			} else {
				Big_Y = entity.m_20186_();
				Little_Y = sourceentity.m_20186_();
			}
			if (entity.m_20189_() > sourceentity.m_20189_()) {
				Big_Z = entity.m_20189_();
				Little_Z = sourceentity.m_20189_();
			} else if (entity.m_20189_() < sourceentity.m_20189_()) {
				Big_Z = sourceentity.m_20189_();
				Little_Z = entity.m_20189_();
			} else {
				Big_Z = entity.m_20189_();
				Little_Z = sourceentity.m_20189_();
			}
			// Start the intro only once, when the target is within 12 blocks summed over the axes
			if ((((sourceentity instanceof ArchbishopStaticEntity _datEntSetB && _datEntSetB.m_20088_()
					.m_135370_(ArchbishopStaticEntity.DATA_attacking)) ? 1 : 0) == 0) && Big_X - Little_X + Big_Y - Little_Y + Big_Z - Little_Z <= 12) {
				// The greet animation starts right away, before any queued job runs, using the
				// value 6.0 and the animation name built here.
				AnimationHandlerProcedure.execute(world, sourceentity, 6.0, ("animation.archbishop." + "greet"));
				// This check always matches, because the outer branch already tested the type. It
				// only exists to bind a typed variable for the flag write.
				if (sourceentity instanceof ArchbishopStaticEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(ArchbishopStaticEntity.DATA_attacking, true);
				// Every later job is queued from inside this outer job, so each of its inner
				// delays is added on top of this first delay of 2.
				FathomlessMod.queueServerWork(2, () -> {
					// The sound and the dialogue are both anchored to where the static mob stands
					// when the job runs. The sound id is looked up through
					// ForgeRegistries.SOUND_EVENTS under SoundSource.NEUTRAL, with 2 and 1 as the
					// two float arguments.
					FathomlessMod.queueServerWork(20, () -> {
						// This job plays the sound through m_5594_ when m_5776_() is false and
						// through m_7785_ otherwise. The same two-branch sound pattern repeats in
						// the later jobs.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, (float) 1);
							} else {
								_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
							}
						}
						{
							
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
							// The box is a single point at one block above the mob, grown by 32 on
							// every side, so it spans 64 blocks per axis. The matches are sorted
							// by m_20238_ against that centre, so the dialogue reaches nearer
							// entities first.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// A listener must not be the archbishop itself, must be a
								// LivingEntity, and its m_6095_() must not be in the tag
								// fathomless:undaunted_friends. All of the later area loops use
								// the same filter.
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("fathomless:undaunted_friends")))))) {
									// The command string sets the title timing to 20, 80 and 30
									// ticks for fade in, stay and fade out, and the second string
									// is the line of dialogue.
									DialogueFunctionProcedure.execute(entityiterator, false, true, "title @s times 20t 80t 30t", ("<Archbishop> " + "Ah, Courier..."));
								}
							}
						}
					});
					// Each dialogue job sits at a fixed offset from the outer job (20, 80, 101,
					// 150, 188), so the lines appear in that order. Changing one delay can make
					// two titles overlap.
					FathomlessMod.queueServerWork(80, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, (float) 1);
							} else {
								_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
							}
						}
						{
							
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("fathomless:undaunted_friends")))))) {
									DialogueFunctionProcedure.execute(entityiterator, false, true, "title @s times 20t 80t 30t", ("<Archbishop> " + "Did you receive Gabrielle's lett-"));
								}
							}
						}
					});
					// This line plays the hurt sound instead of the ambient one, to go with the
					// interrupted line.
					FathomlessMod.queueServerWork(101, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.hurt")), SoundSource.NEUTRAL, (float) 2, (float) 1);
							} else {
								_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.hurt")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
							}
						}
						{
							
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("fathomless:undaunted_friends")))))) {
									DialogueFunctionProcedure.execute(entityiterator, false, true, "title @s times 20t 80t 30t", ("<Archbishop> " + "You! How did you get past the guards?"));
								}
							}
						}
					});
					FathomlessMod.queueServerWork(150, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, (float) 1);
							} else {
								_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
							}
						}
						{
							
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("fathomless:undaunted_friends")))))) {
									DialogueFunctionProcedure.execute(entityiterator, false, true, "title @s times 20t 80t 30t", ("<Archbishop> " + "You came crawling back after all that happened?"));
								}
							}
						}
					});
					FathomlessMod.queueServerWork(188, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, (float) 1);
							} else {
								_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
							}
						}
						{
							
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("fathomless:undaunted_friends")))))) {
									DialogueFunctionProcedure.execute(entityiterator, false, true, "title @s times 20t 80t 30t", ("<Archbishop> " + "Doesn't matter..."));
								}
							}
						}
					});
					// Particles are only sent when the world is a ServerLevel, and they appear 1.5
					// blocks above the mob.
					FathomlessMod.queueServerWork(195, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()), sourceentity.m_20185_(), sourceentity.m_20186_() + 1.5, sourceentity.m_20189_(), 25, 0.6, 1, 0.6, 0.05);
					});
					// This job is the strike. The target gets the ALTERNATE_DAMAGE effect for 15
					// ticks at amplifier 0, with the ambient and visible flags both false, before
					// the area push below is applied.
					FathomlessMod.queueServerWork(215, () -> {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 15, 0, false, false));
						{
							
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
							// The radius here is 4, not 32, so only entities right next to the
							// archbishop are pushed and damaged.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("fathomless:undaunted_friends")))))) {
									// The new velocity is taken from the archbishop's m_20154_
									// vector, with the two horizontal parts tripled and 0.65 added
									// to the vertical part. For a vector of (0, 0, 1) the result
									// is (0, 0.65, 3). The velocity is set before the damage is
									// dealt.
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 3, sourceentity.m_20154_().f_82480_ + 0.65, sourceentity.m_20154_().f_82481_ * 3));
									// The damage type is looked up from the registry under the key
									// fathomless:knocked, and each matching entity takes 5 damage.
									// If that key is not registered, the lookup fails.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked")))), 5);
								}
							}
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.explosion")), SoundSource.NEUTRAL, (float) 5, (float) 1);
							} else {
								_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.explosion")), SoundSource.NEUTRAL, (float) 5, (float) 1, false);
							}
						}
						// Both particle bursts start one block above the mob and are skipped when
						// the world is not a ServerLevel.
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_(), 50, 0.4, 0.5, 0.4, 0.15);
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.RAGING_STAR.get()), sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_(), 15, 0.4, 0.5, 0.4, 0.15);
					});
					// Two separate jobs use a delay of 225. Their relative order depends on how
					// queueServerWork runs jobs that fall due together, so neither job should rely
					// on the other having run first.
					FathomlessMod.queueServerWork(225, () -> {
						{
							
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("fathomless:undaunted_friends")))))) {
									Entity ent = entityiterator;
									// Both commands run with permission level 4 as the listed
									// entity, so @s means that entity. Each one is skipped when
									// m_20194_() returns null or when m_5776_() is true.
									if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null)
										ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, ent.m_20182_(), ent.m_20155_(),
												ent.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4, ent.m_7755_().getString(), ent.m_5446_(), ent.m_9236_().m_7654_(), ent), "title @s times 5t 5t 10t");
									Entity ent1 = entityiterator;
									if (!ent1.m_9236_().m_5776_() && ent1.m_20194_() != null)
										ent1.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, ent1.m_20182_(), ent1.m_20155_(),
												ent1.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4, ent1.m_7755_().getString(), ent1.m_5446_(), ent1.m_9236_().m_7654_(), ent1), "title @s title {\"text\":\"\\uEF35\"}");
								}
							}
						}
					});
					FathomlessMod.queueServerWork(225, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.celebrate")), SoundSource.NEUTRAL, (float) 2, (float) 1);
							} else {
								_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.celebrate")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.spawn")), SoundSource.NEUTRAL, (float) 5, (float) 1);
							} else {
								_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.spawn")), SoundSource.NEUTRAL, (float) 5, (float) 1, false);
							}
						}
						{
							
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("fathomless:undaunted_friends")))))) {
									// An empty command string is passed here, unlike the earlier
									// dialogue calls.
									DialogueFunctionProcedure.execute(entityiterator, false, true, "", ("<Archbishop> " + "I'll end this quick."));
								}
							}
						}
					});
					// Swap the static archbishop for the fighting one and aim it at the target
					FathomlessMod.queueServerWork(230, () -> {
						// The static mob is discarded first. Its position is still read
						// afterwards, so the replacement spawns at the block where the static mob
						// last stood.
						if (!sourceentity.m_9236_().m_5776_())
							sourceentity.m_146870_();
						if (world instanceof ServerLevel _level) {
							// The spawn uses MobSpawnType.MOB_SUMMONED. The null check means that
							// if the spawn fails, the rotation copy is skipped.
							Entity entityToSpawn = FathomlessModEntities.ARCHBISHOP.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								// The value of m_146908_ is copied into three setters and
								// m_146909_ into the fourth, so the new mob faces the same way as
								// the one it replaces.
								entityToSpawn.m_146922_(sourceentity.m_146908_());
								entityToSpawn.m_5618_(sourceentity.m_146908_());
								entityToSpawn.m_5616_(sourceentity.m_146908_());
								entityToSpawn.m_146926_(sourceentity.m_146909_());
							}
						}
						// The new mob is found by searching, not through entityToSpawn. The search
						// looks for an ArchbishopEntity in a box built from the old position with
						// size 16.0 on each axis, sorts the results by m_20275_ to those
						// coordinates, and takes the first one. If some other ArchbishopEntity is
						// closer, that one gets the target instead. If none is found, the result
						// is null.
						Entity nearestArchbishop = world.m_6443_(ArchbishopEntity.class, AABB.m_165882_(new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), 16.0, 16.0, 16.0),
								e -> true).stream().sorted(new Object() {
									Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
										return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
									}
								}.compareDistOf(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_())).findFirst().orElse(null);
						// The target is set only when a mob was found and the original target is a
						// LivingEntity. A null result from the search fails the instanceof test,
						// so nothing happens.
						if (nearestArchbishop instanceof Mob _entity && entity instanceof LivingEntity _ent)
							_entity.m_6710_(_ent);
					});
				});
			}
		}
	}
}
