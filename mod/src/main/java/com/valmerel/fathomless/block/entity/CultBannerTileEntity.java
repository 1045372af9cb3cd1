/*
 * Block entity for a placed banner that GeckoLib animates. Its type comes from
 * FathomlessModBlockEntities.CRIMSON_BANNER, registerControllers adds one controller that calls
 * predicate, and the per-instance cache holds the animation state GeckoLib reads back.
 */
package com.valmerel.fathomless.block.entity;

import com.valmerel.fathomless.init.FathomlessModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The animated part of a placed crimson banner, made by CrimsonBannerBlock and drawn by
 * CultBannerTileRenderer with CultBannerBlockModel.
 */
public class CultBannerTileEntity extends BlockEntity implements GeoBlockEntity {
	/**
	 * One cache per block entity, so each placed banner keeps its own animation state.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public CultBannerTileEntity(BlockPos pos, BlockState state) {
		// get() is called on every construction, so CRIMSON_BANNER must be registered before any
		// banner entity is made.
		super(FathomlessModBlockEntities.CRIMSON_BANNER.get(), pos, state);
	}

	private PlayState predicate(AnimationState event) {
		// The idle clip loops for as long as the banner hangs.
		event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.deer_banner.idle"));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// A transition length of 0 makes the idle clip start without blending from a previous
		// pose.
		data.add(new AnimationController(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
