/*
 * Schedules the archbishop's delayed fireball attack as a tree of queued server steps, all hung
 * off one 2-tick root step. The call itself resets and replays the caster's animation, raises
 * three flags on the caster, and puts effects on both caster and target. The queued steps then
 * summon the fireballs, aim each at the target, poof and launch them one by one, and lower the
 * flags on fixed ticks. Both entity references are captured by the steps and read after execute
 * has returned.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.AccursedFireballEntity;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The archbishop's delayed fireball cast before ignition: one volley of three accursed fireballs,
 * summoned at tick 17 and left hanging a random 80 to 120 ticks before the poof, with the launch
 * 20 after that. entity is the target and sourceentity the caster. DATA_attacking clears at 36,
 * DATA_ranged_cooldown at 56 and DATA_dagger at 252.
 */
public class ArchbishopFireballDelayProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// Returning here happens before any flag is raised, so a null argument leaves the caster's
		// flags untouched.
		if (entity == null || sourceentity == null)
			return;
		// The animation is cleared to "empty" before AnimationHandlerProcedure is handed the
		// fireball_delay name with the value 4.
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.fireball_delay");
		// All three flags go up together, and each is lowered by its own queued step further down.
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_ranged_cooldown, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dagger, true);
		// Both effects use amplifier 255, with the ambient and visible flags off: 29 ticks on the
		// caster and 600 on the target.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 29, 255, false, false));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SEEKING_EYE.get(), 600, 255, false, false));
		// Every later delay counts from this root step. So 15 lands at tick 17, 34 at 36, 34+20 at
		// 56, and 250 at 252.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(15, () -> {
				// If the caster died before tick 17, no fireballs appear. The flag-clearing steps
				// are queued separately, so they still run.
				if (sourceentity.m_6084_()) {
					// three fireballs 3 up and 1.5 behind the caster, at 1.2 left, centre and 1.2 right
					for (String _offset : new String[]{"^1.2 ^3 ^-1.5", "^ ^3 ^-1.5", "^-1.2 ^3 ^-1.5"}) {
						// Each summon runs as a command from the caster's own source at permission
						// level 4, so the caret offsets are taken relative to the caster's
						// position and facing.
						Entity _ent = sourceentity;
						// The command is skipped on the client side, or when the caster has no
						// server.
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
							_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
									_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), "summon fathomless:accursed_fireball " + _offset);
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					final Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					// The search takes every entity within 14 of the caster, sorted nearest first.
					// Only AccursedFireballEntity instances pass the check below, including any
					// that were already nearby, not just the three summoned here.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(14), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof AccursedFireballEntity) {
							// Each fireball is aimed at the target right after summoning, provided
							// the target is a LivingEntity.
							if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
								_entity.m_6710_(_ent);
							// Each fireball draws its own delay, so the poofs are staggered. For
							// example, a draw of 100 puts the poof at tick 117 and the launch at
							// 137.
							FathomlessMod.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 80, 120), () -> {
								// A fireball that is gone by its poof tick gets no sound, no
								// particle and no launch step.
								if (entityiterator.m_6084_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 2, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 2, 1, false);
										}
									}
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.UNDAUNTED_SONIC_BOOM.get()), entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 1, 0, 0, 0, 0);
									// This step is queued only after the liveness check passed. It
									// does not check liveness again 20 ticks later.
									FathomlessMod.queueServerWork(20, () -> {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 2, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 2, 1, false);
											}
										}
										// the effect arms the fireball; the retarget then starts its charge
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 120, 0, false, false));
										// The target is set once more at launch, after the effect
										// has been applied.
										if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
											_entity.m_6710_(_ent);
									});
								}
							});
						}
					}
				}
			});
			// The attacking flag drops at tick 36, and the nested 20-tick step drops the ranged
			// cooldown at tick 56.
			FathomlessMod.queueServerWork(34, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
				FathomlessMod.queueServerWork(20, () -> {
					if (sourceentity instanceof ArchbishopEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_ranged_cooldown, false);
				});
			});
			// The dagger flag stays up longest and clears at tick 252, whatever happened to the
			// fireballs.
			FathomlessMod.queueServerWork(250, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dagger, false);
			});
		});
	}
}
