/*
 * Fires a straight beam from sourceentity's eyes along its view, moving one block further out on
 * each step and striking whatever stands near each step. Each step casts a ray against block
 * outlines, so the beam stops at the first wall. It spawns two particle types at that point and
 * gathers the entities around it, nearest first. A short invulnerability effect marks living
 * targets so that later, overlapping steps of the same call skip them. Non-players take a
 * configured command hit and a fixed one. Players can block with a shield; otherwise they take
 * only the configured hit. The method returns early if either argument is null.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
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

public class ArchBishopFlashBeamProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double distance = 0;
		double repeat = 0;
		double hitboxdistance = 0;
		// With 34 steps, a distance that starts at 2 and rises by 1 covers reaches of 2 through 35
		// blocks from the eyes.
		repeat = 34;
		distance = 2;
		hitboxdistance = 2;
		for (int index0 = 0; index0 < (int) repeat; index0++) {
			// The ray runs from the eye position to eye plus look times distance, ignores fluids
			// and stops at the first block outline. Its block position gives whole-number
			// coordinates, so every step that reaches past a wall lands on the block that wall was
			// hit at. Particles are sent only on a server level.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(FathomlessModParticleTypes.CRIMSON_PULSE.get(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_(
										sourceentity.m_20252_(1f).m_82490_((distance))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_(
										sourceentity.m_20252_(1f).m_82490_((distance))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_(
										sourceentity.m_20252_(1f).m_82490_((distance))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(), 1, 0, 0, 0,
						0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(FathomlessModParticleTypes.HELLISH_FLAME.get(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_(
										sourceentity.m_20252_(1f).m_82490_((distance))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_(
										sourceentity.m_20252_(1f).m_82490_((distance))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_(
										sourceentity.m_20252_(1f).m_82490_((distance))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(), 1, 0, 0, 0,
						0);
			// The same ray is cast again to get the search centre, which sits on the block's
			// corner coordinates rather than its middle.
			Vec3 center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
					sourceentity.m_20299_(1f).m_82549_(
							sourceentity.m_20252_(1f).m_82490_((distance))),
					ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
					sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
							sourceentity.m_20299_(1f).m_82549_(
									sourceentity.m_20252_(1f).m_82490_((distance))),
							ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
					sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
							sourceentity.m_20299_(1f).m_82549_(
									sourceentity.m_20252_(1f).m_82490_((distance))),
							ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
			// Inflating the point box by 1.5 gives a 3-block cube, so with centres one block apart
			// an entity can fall inside up to three consecutive steps. Sorting by squared distance
			// only sets the order in which targets are handled.
			for (Entity entityiterator : world.m_6443_(Entity.class,
					new AABB(center, center).m_82400_(1.5), e -> true).stream()
					.sorted(Comparator.comparingDouble(entcnd -> entcnd.m_20238_(center)))
					.toList()) {
				// entities still protected from a previous hit are skipped
				if (!(entityiterator instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
					// The caster is never struck by its own beam.
					if ((entityiterator != sourceentity)) {
						// The 3-tick invulnerability is applied before any damage, so the check
						// above skips this entity on the remaining steps, which all run within
						// this same call. Only living entities can carry the effect, so other
						// entities are not filtered by it.
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 3, (int) 0, false, false));
						// Both type checks count as a player; every other entity takes the harsher
						// path below.
						if (!(entityiterator instanceof Player || entityiterator instanceof ServerPlayer)) {
							// Runs as entityiterator, so @s is the entity struck. The amount is
							// five times the configured archbishop damage, e.g. 4 gives 20,
							// credited to sourceentity. Needs a server and uses permission level 4.
							if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
								entityiterator.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, (int) 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
										("damage @s " + 5 * CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get() + " minecraft:player_attack by " + sourceentity.m_20149_()));
							}
							// A second command adds a fixed 30 points typed as sonic boom,
							// credited to sourceentity in the same way.
							if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
								entityiterator.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, (int) 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
										("damage @s 30 minecraft:sonic_boom by " + sourceentity.m_20149_()));
							}
							// The effect lasts 100 ticks at amplifier 1 and is only added on the
							// server side.
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, (int) 1, false, false));
							// Sprinting is switched off after the hits.
							entityiterator.m_6858_(false);
						} else {
							// Players lose sprinting before the block check, whether or not they
							// end up blocking.
							entityiterator.m_6858_(false);
							// A hit counts as blocked only while the player is actively blocking
							// and the item in use is not on the player's cooldown. A shield on
							// cooldown falls through to the damage branch.
							if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false) && !(entityiterator instanceof Player _plr0 && _plr0.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt2 ? _livEnt2.m_21211_() : ItemStack.f_41583_).m_41720_())))) {
								{
									// On the server the sound plays for everyone nearby, with no
									// player excluded; on a client it plays only locally.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1,
													1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL,
													1, 1, false);
										}
									}
								}
								{
									// A block costs the item in use 2 durability and no health. If
									// that breaks the item, the stack shrinks by one and its
									// damage value is reset to 0.
									ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
									if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
										_ist.m_41774_(1);
										_ist.m_41721_(0);
									}
								}
							} else {
								// Unblocked players get the same archbishop command as
								// non-players, but not the 30-point hit. Their effect has
								// amplifier 0 instead of 1, still for 100 ticks.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, (int) 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s " + 5 * CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get() + " minecraft:player_attack by " + sourceentity.m_20149_()));
								}
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, (int) 0, false, false));
							}
						}
					}
				}
			}
			// Moves the next ray one block further out.
			distance = distance + 1;
		}
	}
}
