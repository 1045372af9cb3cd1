/*
 * Gives GeckoLib fixed fathomless-namespace paths to the animation, geometry and texture files
 * used to render ParadiseItem.
 */
package com.valmerel.fathomless.item.model;

import com.valmerel.fathomless.item.ParadiseItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ParadiseItemModel extends GeoModel<ParadiseItem> {
	/**
	 * Each getter ignores its animatable argument, so all ParadiseItem instances share these
	 * files.
	 */
	@Override
	public ResourceLocation getAnimationResource(ParadiseItem animatable) {
		return new ResourceLocation("fathomless", "animations/paradise.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ParadiseItem animatable) {
		return new ResourceLocation("fathomless", "geo/paradise.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ParadiseItem animatable) {
		return new ResourceLocation("fathomless", "textures/item/paradise.png");
	}
}
