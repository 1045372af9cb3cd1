/*
 * Runs the archbishop's breaker combo: it starts an animation, raises three synced attack flags
 * and gives the caster three effects at amplifier 255, then schedules the moves. After a short
 * delay, nested queued tasks make the caster lunge forward, play a whoosh, strike everything near
 * a point just ahead and finally lower the flags one by one. Every task captures the same
 * sourceentity. The lunge, whoosh and strike tasks check that it is still alive; the flag resets
 * do not. In the strike, players are hurt only when they are blocking, which also puts the item
 * they are using on cooldown.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;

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

public class ArchbishopBreakerComboProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// The animation is set to "empty" before AnimationHandlerProcedure is handed the combo
		// animation.
		if (sourceentity instanceof ArchbishopEntity animatable)
			animatable.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.breaker_combo");
		// The three flags are set together here but cleared at different times later: attacking
		// first, then combo_inbetween, then combo.
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (true));
		// This effect lasts 26 ticks (6.5 × 4) at amplifier 255. Each effect here is only added on
		// the server side.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) (6.5D * 4), (int) 255, false, false));
		// This 60-tick effect is checked again by the last task to decide whether combo may be
		// cleared.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, (int) (60D), (int) 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ASHES.get(), (int) (15D), (int) 255, false, false));
		// The outer delay is (int)(10 × 0.2) = 2. The inner tasks are queued only once this outer
		// task runs, so their delays add to its 2: the inner 10, 14, 16 and 80 fall 12, 16, 18 and
		// 82 after the call, and the inner 120 falls at 122.
		FathomlessMod.queueServerWork((int) (10 * 0.2), () -> {
			FathomlessMod.queueServerWork((int) (10 * 1), () -> {
				// For the lunge, horizontal velocity becomes twice the look direction's x and z
				// while the current vertical speed is kept. For example, a caster looking straight
				// along +x moves at a speed of 2 on x.
				if (sourceentity.m_6084_()) {
					Entity _ent = sourceentity;
					_ent.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * (2)), (_ent.m_20184_().m_7098_() + 0), (sourceentity.m_20154_().f_82481_ * (2))));
					{
						// On the server the sound plays for everyone nearby; on a client it plays
						// only locally.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1,
										false);
							}
						}
					}
				}
			});
			// (int)(28 × 0.5) = 14, so the whoosh comes 2 after the lunge.
			FathomlessMod.queueServerWork((int) (28 * 0.5), () -> {
				if (sourceentity.m_6084_()) {
					{
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1);
							} else {
								_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1,
										false);
							}
						}
					}
				}
			});
			// (int)(32 × 0.5) = 16, so the strike lands 2 after the whoosh.
			FathomlessMod.queueServerWork((int) (32 * 0.5), () -> {
				if (sourceentity.m_6084_()) {
					// The ray reaches only 1 block ahead of the eyes, and the whole-block
					// coordinates of the point where it stops become the centre of the hit area.
					Vec3 center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
							sourceentity.m_20299_(1f).m_82549_(
									sourceentity.m_20252_(1f).m_82490_((1))),
							ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
									sourceentity.m_20299_(1f).m_82549_(
											sourceentity.m_20252_(1f).m_82490_((1))),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
									sourceentity.m_20299_(1f).m_82549_(
											sourceentity.m_20252_(1f).m_82490_((1))),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					// Inflated by 2.5, the search box becomes a 5-block cube around that point,
					// and targets are handled nearest first.
					for (Entity entityiterator : world.m_6443_(Entity.class,
							new AABB(center, center).m_82400_(2.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(entcnd -> entcnd.m_20238_(center)))
							.toList()) {
						// A target must be living, must not be the caster, and must be of an
						// entity type outside the fathomless:undaunted_friends tag.
						if (((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
								new ResourceLocation("fathomless:undaunted_friends"))))))) {
							if (!(entityiterator instanceof Player || entityiterator instanceof ServerPlayer)) {
								{
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL,
													1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")),
													SoundSource.NEUTRAL, 1, 1, false);
										}
									}
								}
								// Non-players take a fixed 7 damage (6 + 1) through a damage
								// source whose type is looked up in the level's registry.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (6 + 1));
							} else {
								// This is the same block test as elsewhere: the player is actively
								// blocking and the item in use is not on cooldown.
								if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false) && !(entityiterator instanceof Player _plr0 && _plr0.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt2 ? _livEnt2.m_21211_() : ItemStack.f_41583_).m_41720_())))) {
									{
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")),
														SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")),
														SoundSource.NEUTRAL, 1, 1, false);
											}
										}
									}
									// A blocking player is still sent the same 7-point hurt call.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (6 + 1));
									// The item in use goes on a 100-tick cooldown, so the block
									// test fails for later hits until that cooldown ends.
									if (entityiterator instanceof Player _player)
										_player.m_36335_().m_41524_((entityiterator instanceof LivingEntity _livEnt2 ? _livEnt2.m_21211_() : ItemStack.f_41583_).m_41720_(), (int) 100);
									{
										// The item loses 2 durability. If that breaks it, one item
										// is removed and its damage value is reset to 0.
										ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt2 ? _livEnt2.m_21211_() : ItemStack.f_41583_);
										if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
									{
										Entity _ent = entityiterator;
										// The knockback copies the caster's look: x and z are
										// scaled by 1.2 and y is taken as it is, so a caster
										// looking downward pushes the player down.
										_ent.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * (1.2)), sourceentity.m_20154_().f_82480_, (sourceentity.m_20154_().f_82481_ * (1.2))));
									}
								} else {
									{
										// Players who are not blocking take no damage from this
										// strike; they only hear this sound.
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")),
														SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")),
														SoundSource.NEUTRAL, 1, 1, false);
											}
										}
									}
								}
							}
						}
					}
				}
			});
			// attacking is cleared first. The product is truncated to an int and falls well before
			// the other two resets.
			FathomlessMod.queueServerWork((int) (80 * 0.35), () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (false));
			});
			// combo_inbetween is cleared at 80, which is 82 after the call.
			FathomlessMod.queueServerWork((int) (80 * 1), () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (false));
			});
			FathomlessMod.queueServerWork((int) (120 * 1), () -> {
				// combo is cleared only if the 60-tick effect given at the start has run out. If
				// something has renewed that effect by 122, combo stays set, and nothing here
				// clears it later.
				if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19590_) : false)) && sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (false));
			});
		});
	}
}
