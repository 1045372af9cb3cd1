/*
 * Runs a slam attack by sourceentity against entity. It first turns the attacker toward the
 * target, starts the slam animation, raises two data flags and applies an effect, then schedules
 * the rest through nested FathomlessMod.queueServerWork calls. The outer delay of 4 adds to each
 * inner delay, so the lunge runs at 24, the impact at 27, and the flags drop at 62 and 104. The
 * impact traces a ray from the attacker, plays sound and block events where it lands, then damages
 * and knocks back living entities near that block. Every scheduled lambda reuses the captured
 * world and sourceentity.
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
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only the static execute entry point and keeps no state of its own, so overlapping slams
 * each carry their own captured references.
 */
public class ScarletGolemSlamProcedure {
	/**
	 * Here entity is the target, used only for the facing step. Every later step reads
	 * sourceentity alone.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// Both entities are dereferenced right away and again inside the lambdas, so a null either
		// way ends the call before anything is scheduled.
		if (entity == null || sourceentity == null)
			return;
		// The animation is set to "empty" before AnimationHandlerProcedure starts the slam clip.
		// Non-golem sources skip this step but still reach the handler call.
		if (sourceentity instanceof ScarletGolemEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.scarlet_golem.slam");
		// DATA_attacking and DATA_slam are raised together here but cleared at different times, 62
		// and 104 after the call.
		if (sourceentity instanceof ScarletGolemEntity _datEntSetBool)
			_datEntSetBool.m_20088_().m_135381_(ScarletGolemEntity.DATA_attacking, true);
		if (sourceentity instanceof ScarletGolemEntity _datEntSetBool)
			_datEntSetBool.m_20088_().m_135381_(ScarletGolemEntity.DATA_slam, true);
		// The attacker looks at the target's feet position with its eyes as the anchor. This look
		// direction later drives the ray and the lunge.
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES,
				new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
		// The effect lasts 67 with amplifier 255, and both boolean flags are false. It is added
		// only to a LivingEntity source and only when m_5776_ is false.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 67, 255, (false), (false)));
		// Inner delays count from when this outer task runs, not from the execute call.
		FathomlessMod.queueServerWork(4, () -> {
			FathomlessMod.queueServerWork(20, () -> {
				// Each delayed step first checks m_6084_ on the source. When that returns false,
				// the lunge or impact is skipped, yet the later flag resets still run.
				if (sourceentity.m_6084_()) {
					// Picks one of two sound calls on m_5776_: a positioned call with a null first
					// argument, or a local call at the raw coordinates. The same split recurs for
					// every sound below.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.scarlet_golem.whoosh")),
									SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.scarlet_golem.whoosh")), SoundSource.NEUTRAL, 2, 1,
									false);
						}
					}
					// The lunge keeps the vertical part of m_20154_ and scales the horizontal
					// parts by 1.5. For example, (0.6, -0.2, 0.8) becomes (0.9, -0.2, 1.2).
					sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20154_().f_82480_, sourceentity.m_20154_().f_82481_ * 1.5));
				}
			});
			FathomlessMod.queueServerWork(23, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// The ray starts at m_20299_(1f) and ends 4 times m_20252_(1f) further
							// along. It checks block outlines and ignores fluids. The same ray is
							// rebuilt for each coordinate it supplies.
							_level.m_5594_(null,
									new BlockPos(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
											sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
											sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
									net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 4, 1);
						} else {
							_level.m_7785_(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
									sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
									sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
									net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 4, 1, false);
						}
					}
					// Both level events use the hit block's x and z but the attacker's own y.
					// Their data is the id of a default block state.
					world.m_46796_(2001, BlockPos.m_274561_(
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_20186_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
							Block.m_49956_(Blocks.f_50652_.m_49966_()));
					world.m_46796_(2001, BlockPos.m_274561_(
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_20186_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
							Block.m_49956_(Blocks.f_50652_.m_49966_()));
					// _center is the integer corner of the hit block, not its middle. For example,
					// block (10, 64, -3) gives (10.0, 64.0, -3.0).
					Vec3 _center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					// Inflating a zero-size box by 4.5 searches a 9-wide cube, not a sphere. With
					// the center above, it spans (5.5, 59.5, -7.5) to (14.5, 68.5, 1.5). Hits are
					// sorted nearest first by squared distance.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList()) {
						// The attacker itself, non-living entities, and entity types in the
						// fathomless:undaunted_friends tag are all left untouched.
						if (entityiterator != sourceentity && ((entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))))) {
							// Only players can reach the shield branch. Every other living entity
							// takes the full hit in the else below.
							if (entityiterator instanceof Player || entityiterator instanceof ServerPlayer) {
								// a raised shield that is not on cooldown halves the slam damage
								if (entityiterator instanceof LivingEntity _livEnt7 && _livEnt7.m_21254_()
										&& (!(entityiterator instanceof Player _plrCldCheck)
												|| !_plrCldCheck.m_36335_().m_41519_((entityiterator instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41720_()))) {
									// The blocked hit plays the shield sound before the damage,
									// while the unblocked branches apply damage before their
									// sound.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null,
													BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 3, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 3, 1, false);
										}
									}
									// Damage uses the fathomless:crushed damage type looked up
									// from the registry. It is 15 times SCARLET_DAMAGE; a setting
									// of 2.0 gives 30.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
											.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), (float) (15 * CommonConfigConfiguration.SCARLET_DAMAGE.get()));
									// Knockback reuses the attacker's look vector. It scales x and
									// z by 1.5 and adds 0.3 to y, so a flat look of (0, 0, 1)
									// pushes by (0, 0.3, 1.5).
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20154_().f_82480_ + 0.3, sourceentity.m_20154_().f_82481_ * 1.5));
								} else {
									// Unblocked players take 30 times SCARLET_DAMAGE; a setting of
									// 1.0 gives 30.
									entityiterator.m_6469_(new DamageSource(
											world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
											(float) (30 * CommonConfigConfiguration.SCARLET_DAMAGE.get()));
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.lichen_overgrowth.punt")), SoundSource.NEUTRAL, 3, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.lichen_overgrowth.punt")), SoundSource.NEUTRAL, 3, 1, false);
										}
									}
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20154_().f_82480_ + 0.3, sourceentity.m_20154_().f_82481_ * 1.5));
								}
							} else {
								// Non-player living entities get the same damage, sound and
								// knockback as unblocked players.
								entityiterator.m_6469_(new DamageSource(
										world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
										(float) (30 * CommonConfigConfiguration.SCARLET_DAMAGE.get()));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.lichen_overgrowth.punt")), SoundSource.NEUTRAL, 3, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.lichen_overgrowth.punt")), SoundSource.NEUTRAL, 3, 1, false);
									}
								}
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20154_().f_82480_ + 0.3, sourceentity.m_20154_().f_82481_ * 1.5));
							}
						}
					}
				}
			});
			// The attacking flag drops 62 after execute, whether or not the source is still alive.
			FathomlessMod.queueServerWork(58, () -> {
				if (sourceentity instanceof ScarletGolemEntity _datEntSetBool)
					_datEntSetBool.m_20088_().m_135381_(ScarletGolemEntity.DATA_attacking, false);
			});
			// The slam flag stays raised 42 longer than the attacking flag and drops 104 after
			// execute.
			FathomlessMod.queueServerWork(100, () -> {
				if (sourceentity instanceof ScarletGolemEntity _datEntSetBool)
					_datEntSetBool.m_20088_().m_135381_(ScarletGolemEntity.DATA_slam, false);
			});
		});
	}
}
