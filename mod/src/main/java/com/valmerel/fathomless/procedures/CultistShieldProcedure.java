/*
 * Makes a cultist shield-bash everything just in front of it, built like the other cultist
 * attacks. The call roots the cultist, raises DATA_attacking and DATA_block, and queues one task
 * for tick 2. That task queues a brace step, a hit step and two flag resets, with their delays
 * added to those 2 ticks. The brace and the hit check that the cultist is alive, but the resets do
 * not. Unlike the kick, the bash gives the same result whether or not a victim is blocking.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.CultistEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shield bash at close range. The cultist braces (chain sound and f_19606_ at tick 7), then bashes
 * at tick 10: 2 times CULT_DAMAGE of type fathomless:knocked, the block sound at the victim, and a
 * push along the cultist's look times 1.2 with 0.2 lift. DATA_attacking clears at 25, DATA_block
 * at 202.
 */
public class CultistShieldProcedure {
	/**
	 * A null entity returns at once. A non-cultist runs the bash but writes no flags.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof CultistEntity) {
			((CultistEntity) sourceentity).setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.cultist.shield");
		if (sourceentity instanceof CultistEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_attacking, true);
		if (sourceentity instanceof CultistEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_block, true);
		// Effect f_19597_ is added at amplifier 255 for 25 ticks with particles hidden, on the
		// server side only. It lasts until tick 25, the same tick DATA_attacking clears.
		if (sourceentity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 25, 255, false, false));
		FathomlessMod.queueServerWork(2, () -> {
			// Tick 7 brace: the chain equip sound plays at pitch 0.75, sent by the server to
			// nearby players or played locally on a client.
			FathomlessMod.queueServerWork(5, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, (float) 0.75);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, (float) 0.75, false);
						}
					}
					// Effect f_19606_ is added at amplifier 1 for 20 ticks, on the server side
					// only. It covers ticks 7 to 27, and so spans the bash at tick 10.
					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 1, false, false));
				}
			});
			// Tick 10 bash, centered on the block corner found by a 1.5-block ray from the eyes.
			FathomlessMod.queueServerWork(8, () -> {
				if (sourceentity.m_6084_()) {
					// the bash lands around the block 1.5 ahead of the eyes
					final Vec3 _center = new Vec3(sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					// The search box is 3 blocks wide around that point, with the nearest victims
					// first. Every living entity that is not the cultist and not tagged
					// fathomless:undaunted_friends is hit.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity
								&& !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
							// Each victim takes 2 times CULT_DAMAGE of type fathomless:knocked
							// with the cultist as attacker, for example 4 when CULT_DAMAGE is 2.0.
							entityiterator.m_6469_(new DamageSource(
									world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked"))), sourceentity),
									(float) (2 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
							// The shield block sound plays at each victim, whether or not that
							// victim was blocking.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// The push adds to the victim's current velocity: the look times 1.2
							// plus 0.2 up, the same push the kick gives a blocking victim.
							entityiterator.m_20256_(new Vec3(entityiterator.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_ * 1.2, entityiterator.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_ * 1.2 + 0.2,
									entityiterator.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_ * 1.2));
						}
					}
				}
			});
			// DATA_attacking clears at tick 25, even if the cultist has died.
			FathomlessMod.queueServerWork(23, () -> {
				if (sourceentity instanceof CultistEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_attacking, false);
			});
			// DATA_block stays raised until tick 202.
			FathomlessMod.queueServerWork(200, () -> {
				if (sourceentity instanceof CultistEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_block, false);
			});
		});
	}
}
