/*
 * Runs the archbishop's combo-ender attack. It clears the combo flag, sets the attacking and melee
 * flags, starts the combo_ender animation and applies three short effects with amplifier 255 to
 * the attacker, then schedules the rest with FathomlessMod.queueServerWork. Nested delays add to
 * the outer 2, so the lunge fires 8 after the call, the whoosh at 9 and the hit at 11; attacking
 * is cleared at 22 and melee at 62. The hit gathers living entities near a point ahead of the
 * attacker, nearest first, and sorts them into shielding players, players whose used item is on
 * cooldown, other players and non-players, and every case ends with the same knockback. The
 * captured sourceentity is the only shared state, so each delayed task reads its position,
 * direction and flags as they are when the task runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class ArchbishopComboEnderProcedure {
	/**
	 * Returns at once on a null source, and nothing is scheduled then. The world passed in is used
	 * for sounds and the entity search, while effects and commands go through each entity's own
	 * level.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// A source that is not an ArchbishopEntity skips every flag and animation step but still
		// gets the effects and the delayed attack below.
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, ("animation.archbishop.combo_ender"));
		// attacking and melee stay true until the delayed tasks clear them at 22 and 62 after the
		// call; combo is cleared at once and nothing here sets it back.
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_melee, (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (false));
		// Each effect is applied only where m_5776_ is false on the entity's level. The durations
		// are 20, 60 and 10, all with amplifier 255, and the two false flags turn the ambient flag
		// off and hide the particles.
		if (sourceentity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, false, false));
		}
		if (sourceentity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 60, 255, false, false));
		}
		if (sourceentity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ASHES.get(), 10, 255, false, false));
		}
		// The outer task only schedules the five inner ones, so every inner delay counts from 2
		// after the call: 6, 7, 9, 20 and 60 become 8, 9, 11, 22 and 62.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(6, () -> {
				// Checks m_6084_ on the captured source again, because the entity may have changed
				// in the 8 that passed; if it is false, the lunge and its sound are skipped.
				if (sourceentity.m_6084_()) {
					// For the lunge, x and z come from m_20154_ doubled and y keeps the current
					// m_20184_ value, so a direction of (0.6, 0, 0.8) gives (1.2, y, 1.6).
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 2), sourceentity.m_20184_().m_7098_(), (sourceentity.m_20154_().f_82481_ * 2)));
					// On the server m_5594_ is called with a null player; on a client m_7785_
					// plays the sound locally at the same coordinates. The same split recurs for
					// every sound below.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// The whoosh plays at volume 2, one step after the lunge.
			FathomlessMod.queueServerWork(7, () -> {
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
			FathomlessMod.queueServerWork(9, () -> {
				// Three identical clip calls give the x, y and z of one BlockPos, for the ray from
				// the eye point 2 along m_20252_. Its integer coordinates become the centre, so an
				// eye at (10.5, 65.6, 10.5) looking along +x gives (12, 65, 10) when nothing
				// blocks the ray.
				if (sourceentity.m_6084_()) {
					// hit area is centred on the block two blocks ahead of the eyes
					Vec3 _center = new Vec3((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
							sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123341_()),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_()),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_()));
					// The box is the centre grown by 2.5 each way, a cube 5 wide, for example 9.5
					// to 14.5 on x for a centre x of 12. Sorting by squared distance to the centre
					// makes nearer entities get hit first.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Only living entities other than the source, whose type is not in the
						// fathomless:undaunted_friends tag, are hit; everything else in the box is
						// ignored.
						if (entityiterator != sourceentity && (entityiterator instanceof LivingEntity)
								&& !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
							// Players split three ways: a raised shield not on cooldown, a used
							// item on cooldown, and the rest. Non-players, under the outer else,
							// go through the same steps as the last player case.
							if (((entityiterator instanceof Player) || (entityiterator instanceof ServerPlayer))) {
								// a raised shield that is not on cooldown absorbs the hit and loses durability
								if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
										&& (!(entityiterator instanceof Player _plrCldCheck1) || !_plrCldCheck1.m_36335_().m_41519_(((entityiterator instanceof LivingEntity _entUseItem1 ? _entUseItem1.m_21211_() : ItemStack.f_41583_))
												.m_41720_())))) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")),
													SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									{
										// m_220157_ damages the stack in use by 1, with a fresh
										// random source and no player. When it returns true, the
										// stack is shrunk by one and its damage is reset to 0.
										ItemStack _ist = (entityiterator instanceof LivingEntity _entUseItem2 ? _entUseItem2.m_21211_() : ItemStack.f_41583_);
										if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
									// The shielded player takes no damage, only the push used by
									// every branch: x and z of the source's m_20154_ times 1.4 and
									// its y plus 0.1, so (1, 0, 0) becomes (1.4, 0.1, 0).
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.4, sourceentity.m_20154_().f_82480_ + 0.1, sourceentity.m_20154_().f_82481_ * 1.4));
								} else if ((entityiterator instanceof Player _plrCldCheck2 && _plrCldCheck2.m_36335_().m_41519_(((entityiterator instanceof LivingEntity _entUseItem3 ? _entUseItem3.m_21211_() : ItemStack.f_41583_))
										.m_41720_()))) {
									// A player whose used item is on cooldown is hurt directly
									// through m_6469_ with the registry damage type, by 5 times
									// ARCHBISHOP_DAMAGE, so a config value of 2 gives 10. This
									// player also gets bleeding 7 1 instead of the 5 0 of the
									// other branches.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (5 * (CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get())));
									if (entityiterator instanceof LivingEntity _entity) {
										if (!_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
									}
									{
										Entity _ent = entityiterator;
										// The command runs as the entity at its own position and
										// rotation with permission level 4. It runs only when the
										// entity's level is not client side and m_20194_ is
										// non-null.
										if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
											_ent.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
															_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
													("effect give @s nexuslayer:bleeding 7 1 false"));
									}
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.4, sourceentity.m_20154_().f_82480_ + 0.1, sourceentity.m_20154_().f_82481_ * 1.4));
								} else {
									{
										// The attacker is selected by the UUID of sourceentity, so
										// the hit is credited to this archbishop and not to any
										// other one that is loaded.
										Entity _ent = entityiterator;
										// Here damage goes through a damage command, so 5 times
										// the config value is concatenated into the command text
										// instead of being passed as a float.
										if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
											_ent.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
															_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
													("damage @s " + 5 * (CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()) + " minecraft:player_attack by " + sourceentity.m_20149_()));
									}
									// Only the command-damage branches play the strong attack
									// sound; the cooldown branch above plays none.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// The effect lasts 10 with amplifier 4, the same as in the
									// cooldown branch.
									if (entityiterator instanceof LivingEntity _entity) {
										if (!_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
									}
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.4, sourceentity.m_20154_().f_82480_ + 0.1, sourceentity.m_20154_().f_82481_ * 1.4));
									{
										// Bleeding is given after the push, at a lighter 5 0 than
										// the cooldown branch's 7 1.
										Entity _ent = entityiterator;
										if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
											_ent.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
															_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
													("effect give @s nexuslayer:bleeding 5 0 false"));
									}
								}
							} else {
								{
									// Non-player living entities get the same sequence as players
									// without a shield or cooldown: command damage credited to the
									// source, the strong attack sound, the effect, the push and
									// bleeding.
									Entity _ent = entityiterator;
									if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
										_ent.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
														_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
												("damage @s " + 5 * (CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()) + " minecraft:player_attack by " + sourceentity.m_20149_()));
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								if (entityiterator instanceof LivingEntity _entity) {
									if (!_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
								}
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.4, sourceentity.m_20154_().f_82480_ + 0.1, sourceentity.m_20154_().f_82481_ * 1.4));
								{
									Entity _ent = entityiterator;
									if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
										_ent.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
														_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
												("effect give @s nexuslayer:bleeding 5 0 false"));
								}
							}
						}
					}
				}
			});
			// Clears attacking 22 after the call, while melee stays set until 62; neither reset
			// checks m_6084_.
			FathomlessMod.queueServerWork(20, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (false));
			});
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_melee, (false));
			});
		});
	}
}
