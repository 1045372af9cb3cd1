/*
 * Runs the golem's two-swing combo as one call plus delayed server tasks. The call resets the
 * animation, sets DATA_attacking and DATA_swings, aims at the target and slows the golem, then
 * queues a task for 4 later that queues both swings, a re-aim between them and the two flag
 * clears. Each swing goes through swing, which steps the golem forward and hits living entities in
 * a box ahead of it. The lambdas capture the golem and the target, so each step reads their
 * positions as they are when it runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.ScarletGolemEntity;

import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The scarlet golem's two-swing combo. The swings land at 20 and 40 after the call, with a re-aim
 * at 36; DATA_attacking clears at 56 and DATA_swings at 114.
 */
public class ScarletGolemSwingsProcedure {
	/**
	 * entity is the target and sourceentity the golem; if either is null, nothing happens.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// A source that is not a scarlet golem skips the animation reset and the flag writes, but
		// it is still aimed, slowed and made to swing.
		if (sourceentity instanceof ScarletGolemEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.scarlet_golem.swings");
		// Both flags go true before any delay, so they are already set when the first swing lands.
		if (sourceentity instanceof ScarletGolemEntity _datEntSetBool)
			_datEntSetBool.m_20088_().m_135381_(ScarletGolemEntity.DATA_attacking, true);
		if (sourceentity instanceof ScarletGolemEntity _datEntSetBool)
			_datEntSetBool.m_20088_().m_135381_(ScarletGolemEntity.DATA_swings, true);
		// Turns the golem's eyes toward the target's feet as of the call; the first swing uses
		// this facing.
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
		// Slowness at amplifier 255 for 50 ticks, not ambient and with hidden particles, spans
		// both swings at 20 and 40 and ends 6 ticks before DATA_attacking clears.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 255, (false), (false)));
		// The inner delays count from when this outer task runs, 4 after the call.
		FathomlessMod.queueServerWork(4, () -> {
			// The first swing runs at 16 into the outer task and is skipped if the golem is dead,
			// which also skips its step forward.
			FathomlessMod.queueServerWork(16, () -> {
				if (sourceentity.m_6084_())
					swing(world, sourceentity);
			});
			// The re-aim comes 4 ticks before the second swing, so that swing follows a target
			// that moved after the first.
			FathomlessMod.queueServerWork(32, () -> {
				if (sourceentity.m_6084_())
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
			});
			// The second swing also needs the golem alive; the two swings are checked on their
			// own, so one can land without the other.
			FathomlessMod.queueServerWork(36, () -> {
				if (sourceentity.m_6084_())
					swing(world, sourceentity);
			});
			// The clears have no alive check, so the flags reset even when both swings were
			// skipped.
			FathomlessMod.queueServerWork(52, () -> {
				if (sourceentity instanceof ScarletGolemEntity _datEntSetBool)
					_datEntSetBool.m_20088_().m_135381_(ScarletGolemEntity.DATA_attacking, false);
			});
			// DATA_swings stays set 58 ticks longer than DATA_attacking. execute never reads it,
			// so nothing here blocks a second call in the meantime.
			FathomlessMod.queueServerWork(110, () -> {
				if (sourceentity instanceof ScarletGolemEntity _datEntSetBool)
					_datEntSetBool.m_20088_().m_135381_(ScarletGolemEntity.DATA_swings, false);
			});
		});
	}

	/**
	 * One swing: a short step forward, then every living entity in a 6-wide cube around the block 3.5
	 * ahead of the golem (the golem itself and fathomless:undaunted_friends excepted) takes 10 times
	 * SCARLET_DAMAGE as crushed damage and is pushed along the golem's facing. A raised shield that is
	 * not on cooldown halves both.
	 */
	private static void swing(LevelAccessor world, Entity sourceentity) {
		// The server branch plays the whoosh to nearby players; the client branch plays it only
		// locally.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.scarlet_golem.whoosh")), SoundSource.NEUTRAL, 2, 1);
			} else {
				_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.scarlet_golem.whoosh")), SoundSource.NEUTRAL, 2, 1, false);
			}
		}
		// The step forward sets the horizontal velocity to the facing times 0.6 and keeps the
		// vertical velocity, so a jump or fall carries on; level facing along +x gives (0.6, vy,
		// 0). Setting velocity does not move the golem yet, so the box below is placed from where
		// it stands now.
		sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.6, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 0.6));
		// Centre x and z come from the block that a 3.5 ray from the eyes reaches, or the block at
		// the ray's end if nothing is hit; y is the golem's y + 1. Example: eye at (0.5, 66.6,
		// 0.5) facing level along +z gives end (0.5, 66.6, 4.0), block (0, 66, 4) and, with feet
		// at y 65, centre (0, 66, 4).
		Vec3 _center = new Vec3(
				sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
						.m_82425_().m_123341_(),
				sourceentity.m_20186_() + 1,
				sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
						.m_82425_().m_123343_());
		// Inflating the centre by 3 each way gives a 6-block cube. Results run nearest first by
		// squared distance, so closer victims are hit first.
		for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
			// Excludes the golem, anything not living, and entity types tagged
			// fathomless:undaunted_friends.
			if (entityiterator != sourceentity && entityiterator instanceof LivingEntity
					&& !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
				// A blocking non-player always takes the halved hit; a blocking player takes it
				// only while the item in use is not on cooldown.
				if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()
						&& (!(entityiterator instanceof Player _plrCldCheck) || !_plrCldCheck.m_36335_().m_41519_((entityiterator instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41720_()))) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 3, 1);
						} else {
							_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 3, 1, false);
						}
					}
					// With SCARLET_DAMAGE at 1.5, a shielded victim takes 7.5 crushed damage per
					// swing and an open one 15, so two open swings deal 30.
					entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
							(float) (5 * CommonConfigConfiguration.SCARLET_DAMAGE.get()));
					// With level facing along +x, a shielded victim is pushed by (0.4, 0.2, 0),
					// against (0.8, 0.3, 0) for an open one.
					entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.4, 0.2, sourceentity.m_20154_().f_82481_ * 0.4));
				} else {
					entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
							(float) (10 * CommonConfigConfiguration.SCARLET_DAMAGE.get()));
					// Unlike the golem's own step, the victim's vertical velocity is overwritten,
					// not kept, so any fall or jump is replaced by the fixed upward part.
					entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.8, 0.3, sourceentity.m_20154_().f_82481_ * 0.8));
				}
			}
		}
	}
}
