/*
 * Lets a block-placing item be animated and drawn through GeckoLib. It keeps one animation cache
 * per item object, registers no controllers, and gives the client a custom renderer through
 * initializeClient.
 */
package com.valmerel.fathomless.block.display;

import com.valmerel.fathomless.block.renderer.DeerSkullDisplayItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The deer skull's item: places the DEER_SKULL block like a plain BlockItem, but is drawn by
 * DeerSkullDisplayItemRenderer with DeerSkullDisplayModel instead of a flat item model.
 */
public class DeerSkullDisplayItem extends BlockItem implements GeoItem {

	/**
	 * Built once with this item as the animatable and returned as is by
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public DeerSkullDisplayItem(Block block, Item.Properties settings) {
		super(block, settings);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Created once per extension object, so every getCustomRenderer call returns the same
			// renderer.
			private final BlockEntityWithoutLevelRenderer renderer = new DeerSkullDisplayItemRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * The registrar gets no controllers, so nothing drives an animation on this item.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
