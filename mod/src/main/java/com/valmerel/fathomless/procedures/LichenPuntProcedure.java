package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.LichenOvergrowthEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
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

public class LichenPuntProcedure {
	/**
	 * Starts a punt at the entity: a short wind-up, then everything in front of the lichen is
	 * kicked up and away. DATA_punt and DATA_attacking are set at once, and delayed steps clear
	 * them, which blocks a second punt in the meantime.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof LichenOvergrowthEntity _lichenEntity) {
			_lichenEntity.setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, sourceentity, 4, ("animation.lichen_growth.punt"));
		if (sourceentity instanceof LichenOvergrowthEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(LichenOvergrowthEntity.DATA_punt, (boolean) (true));
		if (sourceentity instanceof LichenOvergrowthEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(LichenOvergrowthEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, true, true));
		// The source faces the target's position as it is now. The kick uses the source's own
		// direction when it lands.
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		// Inner delays count from when this outer task runs, so the kick lands 10 after the call,
		// the attacking flag clears at 27 and the punt flag at 62.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(8, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.lichen_overgrowth.punt")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.lichen_overgrowth.punt")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					// The kick is centred on the block a ray of 3 along the view reaches.
					Vec3 _center = new Vec3(
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
											sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
											sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
											sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
						if (entityiterator != sourceentity) {
							if (entityiterator instanceof LivingEntity) {
								// A blocking target takes 4 and a smaller kick; anyone else takes 8
								// and is launched along the view and upward.
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)) {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
											.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked")))), (float) 4);
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.75, 0.5, sourceentity.m_20154_().f_82481_ * 0.75));
								} else {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
											.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked")))), (float) 8);
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, 1, sourceentity.m_20154_().f_82481_ * 1.5));
								}
							}
						}
					}
				}
			});
			// As with the slam, DATA_attacking is left set while FLASH_EFFECT is present.
			FathomlessMod.queueServerWork(25, () -> {
				if (!((sourceentity instanceof LivingEntity _livEnt
						? _livEnt.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get()))
						: false))) {
					if (sourceentity instanceof LichenOvergrowthEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(LichenOvergrowthEntity.DATA_attacking, (boolean) (false));
				}
			});
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof LichenOvergrowthEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(LichenOvergrowthEntity.DATA_punt, (boolean) (false));
			});
		});
	}
}
