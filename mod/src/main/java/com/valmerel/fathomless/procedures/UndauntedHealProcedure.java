/*
 * Handles an attacker (the source) hitting a victim. Against a player it runs a kill sequence, and
 * against anything else it restores the attacker; an iron golem victim also drops loot and grants
 * an advancement. The player sequence sets the attacker's animation and attacking flag and applies
 * three long effects. After a 2-tick wait it queues four tasks: a screech that affects nearby
 * living entities, an explosion sound with a stopsound command, the attacker's removal, and a
 * chance of a kill message. The queued lambdas capture world and sourceentity, so they act on
 * whatever state those have when they run.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.init.FathomlessModBlocks;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class UndauntedHealProcedure {
	/**
	 * Both entities must be non-null or nothing happens. The player and non-player branches
	 * exclude each other, but the iron-golem block after them runs on its own, so a golem victim
	 * also goes through the non-player branch first.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (entity instanceof Player) {
			// Sets the animation to "empty" and then to the kill animation, in that order, and
			// then marks DATA_attacking true. Each step does nothing unless the source is an
			// UndauntedEntity.
			if (sourceentity instanceof UndauntedEntity _datEntSetS)
				_datEntSetS.setAnimation("empty");
			if (sourceentity instanceof UndauntedEntity _datEntSetS)
				_datEntSetS.setAnimation("animation.undaunted.kill");
			if (sourceentity instanceof UndauntedEntity animatable)
				animatable.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, (boolean) (true));
			// Each effect lasts 400 ticks (20 seconds at 20 ticks per second) at amplifier 255,
			// and is added only when the source's level reports false from m_5776_. The third uses
			// the constructor without the two boolean flags.
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.FLASH_EFFECT.get(), 400, 255, (true), (true)));
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 400, 255, (true), (true)));
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 255));
			{
				// The inner tasks are queued from inside this 2-tick task, so their waits add to
				// it: the screech fires at 2 + 15 = 17, the explosion at 27, removal at 54 and the
				// message roll at 72.
				final int waitTicks = 2;
				FathomlessMod.queueServerWork(waitTicks, () -> {
					{
						final int waitTicks2 = 15;
						FathomlessMod.queueServerWork(waitTicks2, () -> {
							// Each side of the m_5776_ check uses its own sound overload at the
							// source's current position. Nothing plays if world is not a Level.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.new_screech")), SoundSource.HOSTILE, (float) 1, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.new_screech")), SoundSource.HOSTILE, (float) 1, 1, false);
								}
							}
							// Slow and darken every other living entity within 16 blocks of the screech
							Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
							// The box is a cube inflated by 16 on each axis, so an entity in a
							// corner can be about 27.7 blocks away in a straight line. Results are
							// sorted nearest first, and the source itself is skipped below.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(16), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
									.toList();
							for (Entity entityiterator : _entfound) {
								if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)) {
									// Both effects last 40 ticks, the first at amplifier 3 and the
									// second at 0. m_6858_(false) is then called on every matching
									// entity.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3));
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0));
									entityiterator.m_6858_(false);
								}
							}
						});
					}
					{
						final int waitTicks2 = 25;
						FathomlessMod.queueServerWork(waitTicks2, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.dragon_fireball.explode")), SoundSource.HOSTILE, (float) 1, (float) 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.dragon_fireball.explode")), SoundSource.HOSTILE, (float) 1, 1, false);
								}
							}
							// Runs the stopsound as the source with permission level 4, which
							// stops the fathomless:undaunted.chase sound in the master category
							// for all players. It is skipped when m_20194_ returns null.
							Entity _cmdent = sourceentity;
							if (!_cmdent.m_9236_().m_5776_() && _cmdent.m_20194_() != null) {
								_cmdent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _cmdent.m_20182_(), _cmdent.m_20155_(), _cmdent.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, _cmdent.m_7755_().getString(),
												_cmdent.m_5446_(), _cmdent.m_9236_().m_7654_(), _cmdent),
										"stopsound @a master fathomless:undaunted.chase");
							}
						});
					}
					{
						final int waitTicks2 = 52;
						FathomlessMod.queueServerWork(waitTicks2, () -> {
							// Removal comes after the screech and explosion tasks, which still
							// read the source's position and level. The message task at 70 does
							// not use the source.
							if (!sourceentity.m_9236_().m_5776_())
								sourceentity.m_146870_();
						});
					}
					{
						final int waitTicks2 = 70;
						FathomlessMod.queueServerWork(waitTicks2, () -> {
							// A draw from 1 to 3 inclusive must equal 3, so the kill message goes
							// out about one time in three.
							if ((Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) == 3) {
								KillMessageProcedure.execute(world);
							}
						});
					}
				});
			}
		} else {
			// Non-player victims set the source's health through m_21153_ to the value of
			// m_21233_.
			if (sourceentity instanceof LivingEntity _entity)
				_entity.m_21153_((float) (sourceentity instanceof LivingEntity _living ? _living.m_21233_() : -1));
		}
		// An iron golem victim drops items and grants the advancement to players within 42 blocks
		if (entity instanceof IronGolem) {
			// Each of the five drops spawns only in a ServerLevel: four stacks of Blocks.f_50075_
			// and one of SPRUCE_COVER. All appear at the victim's position, with m_32010_(10) and
			// m_149678_ applied before adding.
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), new ItemStack(Blocks.f_50075_));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), new ItemStack(Blocks.f_50075_));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), new ItemStack(Blocks.f_50075_));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), new ItemStack(Blocks.f_50075_));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), new ItemStack((ItemLike) FathomlessModBlocks.SPRUCE_COVER.get()));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			// This search centres on the passed x, y, z rather than the victim's own position,
			// using a cube inflated by 42 on each axis.
			Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(42), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (entityiterator instanceof ServerPlayer _player) {
					// Players who have already completed the advancement are skipped; for the
					// rest, every criterion still listed by m_8219_ is awarded.
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:nooo_bobby"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
	}
}
