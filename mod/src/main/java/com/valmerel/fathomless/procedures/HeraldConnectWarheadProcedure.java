/*
 * Runs the Herald's warhead swing as a timed sequence that follows the same pattern as the
 * periastron swing, with different timing, reach and damage. After the animation and flags are
 * set, an outer step at 2 lunges the source and queues the rest. A slower second push comes at 13,
 * a heavy whoosh at 17, the area hit at 18, and the clearing of DATA_attacking at 37. The hit
 * damages living targets near a point just ahead of the source and throws every one of them
 * forward and upward.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.HeraldEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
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

public class HeraldConnectWarheadProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof HeraldEntity) {
			((HeraldEntity) sourceentity).setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.herald.swing_warhead");
		{
			boolean _setval = true;
			if (sourceentity instanceof HeraldEntity _datEntSetB)
				_datEntSetB.m_20088_().m_135381_(HeraldEntity.DATA_attacking, _setval);
		}
		{
			boolean _setval = false;
			if (sourceentity instanceof HeraldEntity _datEntSetB)
				_datEntSetB.m_20088_().m_135381_(HeraldEntity.DATA_swing_connect, _setval);
		}
		// Applied once, when m_5776_ is false, with the same 39 duration and amplifier 255 as the
		// periastron swing.
		if (sourceentity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 39, 255, false, false));
		// Unlike the periastron swing, this outer step acts at 2 itself, lunging at 1.5 times the
		// look x and z before queuing the rest relative to itself.
		FathomlessMod.queueServerWork(2, () -> {
			if (sourceentity.m_6084_()) {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.5), sourceentity.m_20184_().m_7098_(), (sourceentity.m_20154_().f_82481_ * 1.5)));
				// A world that is not a Level plays no sound; the m_5776_ flag picks which of the
				// two sound calls runs.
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
			FathomlessMod.queueServerWork(11, () -> {
				if (sourceentity.m_6084_()) {
					// The second push keeps only 0.35 of the look vector, so a look of (0, 0, 1)
					// sets z to 0.35, and vertical velocity is kept.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 0.35), sourceentity.m_20184_().m_7098_(), (sourceentity.m_20154_().f_82481_ * 0.35)));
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
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(16, () -> {
				if (sourceentity.m_6084_()) {
					// The ray reaches only 1 block from the eye instead of 2.5, so the hit centers
					// closer to the source, on a block corner.
					final Vec3 center = new Vec3(
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					// Growing the zero-size box by 3 each way gives a 6-wide cube, and targets are
					// sorted nearest first.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
					for (Entity entityiterator : _entfound) {
						if (!(entityiterator == sourceentity)) {
							// Players and other living entities are handled alike here, and only
							// the source and the undaunted_friends types are excluded.
							if ((entityiterator instanceof LivingEntity) && !entityiterator.m_6095_()
									.m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
								// A blocking target whose used item is off cooldown takes 5
								// instead of 10, with no shield wear or cooldown added.
								if ((entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()) && !((entityiterator instanceof Player _plrCldCheck5)
										&& _plrCldCheck5.m_36335_().m_41519_(((entityiterator instanceof LivingEntity _livEnt3 ? _livEnt3.m_21211_() : ItemStack.f_41583_).m_41720_())))) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)), 5);
								} else {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)), 10);
								}
								// Every hit target, blocking or not, gets 1.5 times the source's
								// look x and z, and vertical velocity equal to the source's
								// current vertical velocity plus 1; a source at -0.08 gives 0.92.
								entityiterator.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.5), (sourceentity.m_20184_().m_7098_() + 1), (sourceentity.m_20154_().f_82481_ * 1.5)));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 2, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 2, 1, false);
									}
								}
							}
						}
					}
				}
			});
			// Clears DATA_attacking at 37 without checking m_6084_, so it runs even if the source
			// is no longer alive.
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
