/*
 * Gives GeckoLib fixed fathomless-namespace paths to the animation, geometry and texture files
 * used to render PrephaserItem.
 */
package com.valmerel.fathomless.item.model;

import com.valmerel.fathomless.item.PrephaserItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PrephaserItemModel extends GeoModel<PrephaserItem> {
	/**
	 * None of the three getters reads its animatable argument, so the paths are the same for every
	 * instance.
	 */
	@Override
	public ResourceLocation getAnimationResource(PrephaserItem animatable) {
		return new ResourceLocation("fathomless", "animations/prephaser.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PrephaserItem animatable) {
		return new ResourceLocation("fathomless", "geo/prephaser.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PrephaserItem animatable) {
		return new ResourceLocation("fathomless", "textures/item/prephaser.png");
	}
}
