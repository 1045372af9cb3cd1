/*
 * Runs a timed two-slash attack for an UndauntedEntity. It starts the slash animation and raises
 * two data flags, then queues delayed phases through FathomlessMod.queueServerWork. Each slash is
 * a pair of phases. The first plays a whoosh, pushes sourceentity and spawns a DAUNTING_SLASH
 * particle where a clip from the source hits a block. The second plays a hurt sound, then damages,
 * shield-checks or adds an effect to living entities near a shorter clip's hit. Two late phases
 * lower the DATA_attacking and DATA_slashes flags raised at the start.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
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

public class UndauntedSlashesProcedure {
	/**
	 * Both entities must be non-null or nothing happens. sourceentity performs the attack, and
	 * entity is read only in the second hit, as the point the source is aimed at. Every later step
	 * is deferred, so the lambdas capture both references and read their state again when each
	 * phase fires.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("empty");
		}
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("animation.undaunted.slashes");
		}
		// DATA_attacking and DATA_slashes are raised here and lowered only by the phases queued
		// with delays 37 and 40, so they stay set for the whole attack.
		if (sourceentity instanceof UndauntedEntity _datEntSetS) {
			_datEntSetS.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		}
		if (sourceentity instanceof UndauntedEntity _datEntSetS) {
			_datEntSetS.m_20088_().m_135381_(UndauntedEntity.DATA_slashes, true);
		}
		// Added only when the level's m_5776_ is false, with amplifier 4. Its duration of 37
		// matches the delay of the phase that lowers DATA_attacking.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 37, 4, (true), (true)));
		// The inner tasks are registered only when this outer task runs, after its own delay of 2.
		// They are all queued together, so the order of the phases comes from their delays of 9,
		// 10, 16, 19, 37 and 40.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(9, () -> {
				// First slash, windup part: the whole phase is skipped when sourceentity.m_6084_()
				// is false, and the same guard opens the other three attack phases.
				if (sourceentity.m_6084_()) {
					// The sound call is picked by the level's m_5776_ flag: m_5594_ with a null
					// first argument when it is false, m_7785_ when it is true. Every sound below
					// follows this pattern.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					{
						Entity _ent = sourceentity;
						// Each component becomes (m_20184_ + m_20154_) * 1.25, so existing motion
						// is kept and compounded. For example, motion (0.2, 0, 0) plus vector (1,
						// 0, 0) gives (1.5, 0, 0).
						_ent.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + _ent.m_20154_().f_82479_) * 1.25, (sourceentity.m_20184_().m_7098_() + _ent.m_20154_().f_82480_) * 1.25, (sourceentity.m_20184_().m_7094_() + _ent.m_20154_().f_82481_) * 1.25));
					}
					// Only a ServerLevel spawns the particle. The clip runs from m_20299_(1) to
					// that point plus m_20252_(1) times 3, using block outlines and ignoring
					// fluids. The same clip is evaluated once per coordinate with identical input,
					// and the particle uses the block coordinates of the hit.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123341_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123342_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// First slash, hit part, queued one step after the windup, so the push above is
			// applied before the hit area is found.
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The hit centre uses a shorter clip, m_20252_(1) times 2, and takes the hit's
					// block coordinates as doubles, which puts it on a block corner. For example,
					// a hit in block (10, 64, -3) gives centre (10.0, 64.0, -3.0).
					Vec3 _center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					// Collects every entity in a box built from the single point _center and
					// widened by m_82400_(3.0), with no filter. The entities are ordered by
					// ascending m_20238_(_center), which only decides which target is handled
					// first.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.0), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Excluding sourceentity stops it hitting itself, and non-living entities
						// are ignored.
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Non-player targets take bonus damage when enabled in the config
							if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer) && (CommonConfigConfiguration.UNDAUNT_ENTITYBONUS.get())) {
								// Damage is dealt by a server command run as the target itself at
								// permission level 4, so @s resolves to the target. The amount is
								// 25 times UNDAUNT_DAMAGE (a value of 2 gives 50), and the source
								// is named by its m_20149_ string. Nothing runs when the level's
								// m_5776_ is true or m_20194_ is null.
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("damage @s " + 25 * (CommonConfigConfiguration.UNDAUNT_DAMAGE.get())) + " minecraft:player_attack by " + sourceentity.m_20149_());
							} else if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false) && !((entityiterator instanceof Player _plr ? _plr.m_36335_().m_41519_(((entityiterator instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41720_())) : false)))) {
								// A raised shield blocks the slash and takes durability damage instead
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// Only players, or any living target when UNDAUNT_ENTITYBONUS is
								// off, reach this branch. It also needs m_21254_ to be true and,
								// for a player, the used item's check by m_36335_().m_41519_ to be
								// false. The stack from m_21211_ goes to m_220157_ with amount 2;
								// if that returns true, the stack shrinks by 1 and m_41721_ is set
								// to 0.
								ItemStack _is = (entityiterator instanceof LivingEntity _ent ? _ent.m_21211_() : ItemStack.f_41583_);
								if (_is.m_220157_(2, RandomSource.m_216327_(), null)) {
									_is.m_41774_(1);
									_is.m_41721_(0);
								}
								// OFF_HAND is passed as a fixed value, together with true.
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_21011_(InteractionHand.OFF_HAND, true);
							} else {
								// The unblocked hit adds the effect (duration 30, amplifier 1)
								// before the damage command. The damage is 6 times UNDAUNT_DAMAGE
								// (2 gives 12), against 25 times for non-players with the bonus
								// on.
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("damage @s " + 6 * (CommonConfigConfiguration.UNDAUNT_DAMAGE.get())) + " minecraft:player_attack by " + sourceentity.m_20149_());
							}
						}
					}
				}
			});
			// Second slash, windup part: it repeats the delay-9 phase seven steps later. The push
			// stacks on whatever motion the source still has.
			FathomlessMod.queueServerWork(16, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					{
						Entity _ent = sourceentity;
						_ent.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + _ent.m_20154_().f_82479_) * 1.25, (sourceentity.m_20184_().m_7098_() + _ent.m_20154_().f_82480_) * 1.25, (sourceentity.m_20184_().m_7094_() + _ent.m_20154_().f_82481_) * 1.25));
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123341_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123342_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// Second slash, hit part. It matches the delay-10 phase, except that the source is
			// first turned with m_7618_ toward entity's current coordinates using the EYES anchor.
			FathomlessMod.queueServerWork(19, () -> {
				if (sourceentity.m_6084_()) {
					// This runs before _center is computed, so the clip below starts from the
					// source's state after this call.
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					Vec3 _center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					// Gathered independently of the first hit, so a target inside both areas is
					// processed once per hit and can be damaged twice.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.0), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// The config bonus is checked first, so the shield branch only applies
							// to players, or to anyone when the bonus is off.
							if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer) && (CommonConfigConfiguration.UNDAUNT_ENTITYBONUS.get())) {
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("damage @s " + 25 * (CommonConfigConfiguration.UNDAUNT_DAMAGE.get())) + " minecraft:player_attack by " + sourceentity.m_20149_());
							} else if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false) && !((entityiterator instanceof Player _plr ? _plr.m_36335_().m_41519_(((entityiterator instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41720_())) : false)))) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								ItemStack _is = (entityiterator instanceof LivingEntity _ent ? _ent.m_21211_() : ItemStack.f_41583_);
								if (_is.m_220157_(2, RandomSource.m_216327_(), null)) {
									_is.m_41774_(1);
									_is.m_41721_(0);
								}
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_21011_(InteractionHand.OFF_HAND, true);
							} else {
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), ("damage @s " + 6 * (CommonConfigConfiguration.UNDAUNT_DAMAGE.get())) + " minecraft:player_attack by " + sourceentity.m_20149_());
							}
						}
					}
				}
			});
			// DATA_attacking is lowered only if sourceentity lacks FLASH_EFFECT at this moment;
			// otherwise this procedure leaves it true.
			FathomlessMod.queueServerWork(37, () -> {
				if (!((sourceentity instanceof LivingEntity _livEnt34 && _livEnt34.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())))) {
					if (sourceentity instanceof UndauntedEntity _datEntSetS)
						_datEntSetS.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
				}
			});
			// DATA_slashes is cleared with no m_6084_ or effect check, so it is reset even when
			// the source's m_6084_ is false.
			FathomlessMod.queueServerWork(40, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(UndauntedEntity.DATA_slashes, false);
			});
		});
	}
}
