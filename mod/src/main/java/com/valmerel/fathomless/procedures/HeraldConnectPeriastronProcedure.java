/*
 * Runs the Herald's periastron swing as a timed sequence: it starts the swing animation, sets the
 * data flags, then queues delayed steps through FathomlessMod.queueServerWork. An outer step
 * queued at 2 nests four more, which fire 13, 17, 19 and 37 units after the call. In order these
 * are a forward lunge with a dash sound, a whoosh, the area hit, and clearing DATA_attacking. The
 * hit damages each living entity near a point ahead of the source by 14, and blocking players take
 * an extra shield-wear path.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.HeraldEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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

public class HeraldConnectPeriastronProcedure {
	/**
	 * Returns at once for a null source; the data flags and animation reset apply only when the
	 * source is a HeraldEntity.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof HeraldEntity) {
			((HeraldEntity) sourceentity).setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.herald.swing_periastron");
		{
			boolean _setval = true;
			// DATA_attacking stays true until the last queued step clears it; DATA_swing_connect
			// is cleared now.
			if (sourceentity instanceof HeraldEntity _datEntSetB)
				_datEntSetB.m_20088_().m_135381_(HeraldEntity.DATA_attacking, _setval);
		}
		{
			boolean _setval = false;
			if (sourceentity instanceof HeraldEntity _datEntSetB)
				_datEntSetB.m_20088_().m_135381_(HeraldEntity.DATA_swing_connect, _setval);
		}
		// The effect is added only when m_5776_ is false, for 39 at amplifier 255 with ambient and
		// visible both false.
		if (sourceentity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 39, 255, false, false));
		// This outer step only schedules; the inner delays of 11, 15, 17 and 35 count from when it
		// runs, so each fires 2 later than its number.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(11, () -> {
				// Each step re-checks m_6084_ on the captured source because time has passed; a
				// failing check skips only that step.
				if (sourceentity.m_6084_()) {
					// Horizontal velocity becomes 1.5 times the look vector's x and z, and
					// vertical velocity is kept; a look of (0.6, -0.2, 0.8) gives (0.9, vy, 1.2).
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.5), sourceentity.m_20184_().m_7098_(), (sourceentity.m_20154_().f_82481_ * 1.5)));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(15, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(17, () -> {
				if (sourceentity.m_6084_()) {
					// The center is the block position of a ray cast 2.5 from the eye along the
					// view vector. The same ray is cast once per coordinate, and the integer block
					// coordinates put the center on a block corner.
					final Vec3 center = new Vec3(
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					// A zero-size box grown by 2.5 each way gives a 5-wide cube, and entities are
					// sorted nearest first by squared distance to the center.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(2.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
					for (Entity entityiterator : _entfound) {
						if (!(entityiterator == sourceentity)) {
							// Skips the source itself, non-living entities and types in the
							// fathomless:undaunted_friends tag.
							if ((entityiterator instanceof LivingEntity) && !entityiterator.m_6095_()
									.m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
								if ((entityiterator instanceof Player) || (entityiterator instanceof ServerPlayer)) {
									// The shield path needs the player to be blocking and the used
									// item to be off the player's cooldown; any other player gets
									// the plain 14 hit with a different sound.
									if ((entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()) && !((entityiterator instanceof Player _plrCldCheck5)
											&& _plrCldCheck5.m_36335_().m_41519_(((entityiterator instanceof LivingEntity _livEnt3 ? _livEnt3.m_21211_() : ItemStack.f_41583_).m_41720_())))) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), 14);
										// The 100 cooldown on the used item makes a later hit
										// within that time take the plain branch.
										if (entityiterator instanceof Player _player)
											_player.m_36335_().m_41524_(((entityiterator instanceof LivingEntity _shieldUser ? _shieldUser.m_21211_() : ItemStack.f_41583_).m_41720_()), 100);
										{
											ItemStack _ist = (entityiterator instanceof LivingEntity _itemUser ? _itemUser.m_21211_() : ItemStack.f_41583_);
											// Wears the used item by 2, and when that call returns
											// true the stack loses one item and its damage value
											// resets to 0.
											if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
												_ist.m_41774_(1);
												_ist.m_41721_(0);
											}
										}
										// Knockback uses the source's look vector, with x and z
										// scaled by 1.2 and y unscaled; a look of (0, 0.5, 1)
										// gives (0, 0.5, 1.2).
										entityiterator.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.2), sourceentity.m_20154_().f_82480_, (sourceentity.m_20154_().f_82481_ * 1.2)));
									} else {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), 14);
									}
								} else {
									// Non-player living targets get the strong-attack sound and 14
									// damage, with no velocity set.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), 14);
								}
							}
						}
					}
				}
			});
			// This step has no m_6084_ check, so the flag is cleared even if the source is no
			// longer alive.
			FathomlessMod.queueServerWork(35, () -> {
				{
					boolean _setval = false;
					if (sourceentity instanceof HeraldEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(HeraldEntity.DATA_attacking, _setval);
				}
			});
		});
	}
}
