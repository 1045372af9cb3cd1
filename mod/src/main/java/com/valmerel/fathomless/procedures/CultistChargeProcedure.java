/*
 * Starts a cultist's charge against entity. sourceentity gets the charge animation and the
 * DATA_attacking and DATA_charge flags, both sides get effects, and any other cultist near it that
 * targets the same entity plays a flourish with its own sounds and effect. The rest of the move
 * runs in nested FathomlessMod.queueServerWork callbacks that capture world, entity and
 * sourceentity; counted from this call, the nested values add up to 10, 12, 32, 312 and 322.
 * CultistMovesetProcedure reads DATA_attacking to hold off every move and DATA_charge to hold off
 * another charge.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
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

public class CultistChargeProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Resets the stored animation to "empty" first, then hands the charge animation name and
		// the value 4 to AnimationHandlerProcedure; each helper cultist below gets the same two
		// steps with the flourish animation.
		if (sourceentity instanceof CultistEntity _datEntSetStr)
			_datEntSetStr.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.cultist.charge");
		// Nothing in this method checks DATA_charge before starting, so the caller must check it.
		// The queued callbacks clear DATA_attacking at 2+30 and DATA_charge at 2+320 with no alive
		// check, so both flags reset even if the cultist has died.
		if (sourceentity instanceof CultistEntity _datEntSetBool)
			_datEntSetBool.m_20088_().m_135381_(CultistEntity.DATA_attacking, true);
		if (sourceentity instanceof CultistEntity _datEntSetBool)
			_datEntSetBool.m_20088_().m_135381_(CultistEntity.DATA_charge, true);
		// The charger gets a 32-tick MobEffects.f_19597_ at amplifier 255. The target gets a
		// 332-tick MINE_AND_YOURS, which outlasts the 322 at which DATA_charge clears.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 32, 255, false, false));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.MINE_AND_YOURS.get(), 332, 0, false, false));

		// The search box is grown by 16 on each side of a point 1.5 above sourceentity, so it
		// spans 32 blocks. Sorting by m_20238_ from that point only sets the order in which
		// helpers are handled, since every helper queues the same delays.
		Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1.5, sourceentity.m_20189_());
		List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(16), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
		for (Entity entityiterator : _entfound) {
			// A non-Mob gives null from the conditional, and entity is non-null here, so such
			// entities never match. The charger itself is excluded, and only CultistEntity
			// instances qualify.
			if ((entityiterator instanceof Mob _mobAttack ? _mobAttack.m_5448_() : null) == entity && entityiterator != sourceentity && entityiterator instanceof CultistEntity) {
				if (entityiterator instanceof CultistEntity _datEntSetStr)
					_datEntSetStr.setAnimation("empty");
				AnimationHandlerProcedure.execute(world, entityiterator, 4, "animation.cultist.flourish");
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 32, 255, false, false));

				// The lambdas capture entityiterator per helper. Counted from this call, the
				// whoosh comes at 2+7=9, and at 2+9=11 the helper gets a 200-tick f_19606_ at
				// amplifier 1 and a shield-block sound.
				FathomlessMod.queueServerWork(2, () -> {
					{
						FathomlessMod.queueServerWork(7, () -> {
							// With m_5776_() false the sound goes through m_5594_ with a null
							// first argument, otherwise through m_7785_. Every sound in both parts
							// of this file uses the same split.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						});
					}
					{
						FathomlessMod.queueServerWork(9, () -> {
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1, false, false));
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						});
					}
				});
			}
		}
		FathomlessMod.queueServerWork(2, () -> {
			{
				FathomlessMod.queueServerWork(8, () -> {
					// The whoosh and three ParticleTypes.f_123792_ particles at 1.5 above the
					// cultist (spread 0.4, 0.1, 0.4, speed 0) need m_6084_() to be true at 2+8.
					if (sourceentity.m_6084_()) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123792_, sourceentity.m_20185_(), (sourceentity.m_20186_() + 1.5), sourceentity.m_20189_(), 3, 0.4, 0.1, 0.4, 0);
					}
				});
			}
			{
				// At 2+10 a living charger gets a 280-tick f_19596_ at amplifier 2.
				// CultistMovesetProcedure treats this effect as letting the cultist swing even
				// though the target still has MINE_AND_YOURS.
				FathomlessMod.queueServerWork(10, () -> {
					if (sourceentity.m_6084_()) {
						if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 280, 2, false, false));
					}
				});
			}
			{
				// Clearing DATA_attacking at 2+30 reopens the move chain in
				// CultistMovesetProcedure, while DATA_charge stays set and still blocks a second
				// charge.
				FathomlessMod.queueServerWork(30, () -> {
					if (sourceentity instanceof CultistEntity _datEntSetBool)
						_datEntSetBool.m_20088_().m_135381_(CultistEntity.DATA_attacking, false);
				});
			}
			{
				// At 2+310 the dash fires only when CalculatorDistanceProcedure, given x, y and z
				// pairs of target and charger, returns 8 or less. A farther target makes the
				// charge end with no dash.
				FathomlessMod.queueServerWork(310, () -> {
					if (sourceentity.m_6084_()) {
						if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 8) {
							// Horizontal velocity is twice m_20154_'s x and z, and vertical
							// velocity is the current m_20184_ y plus 0.4. For example, (0.6, _,
							// 0.8) with y 0 gives (1.2, 0.4, 1.6).
							sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 2), (sourceentity.m_20184_().m_7098_() + (double) 0.4), (sourceentity.m_20154_().f_82481_ * 2)));
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						}
					}
				});
			}
			{
				// DATA_charge clears at 2+320, ten after the dash, and CultistMovesetProcedure can
				// then start a new charge on a later target change.
				FathomlessMod.queueServerWork(320, () -> {
					if (sourceentity instanceof CultistEntity _datEntSetBool)
						_datEntSetBool.m_20088_().m_135381_(CultistEntity.DATA_charge, false);
				});
			}
		});
	}
}
