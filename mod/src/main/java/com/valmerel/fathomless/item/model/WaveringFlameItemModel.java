/*
 * Gives GeckoLib fixed fathomless-namespace paths to the animation, geometry and texture files
 * used to render WaveringFlameItem.
 */
package com.valmerel.fathomless.item.model;

import com.valmerel.fathomless.item.WaveringFlameItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WaveringFlameItemModel extends GeoModel<WaveringFlameItem> {
	@Override
	public ResourceLocation getAnimationResource(WaveringFlameItem animatable) {
		return new ResourceLocation("fathomless", "animations/wavering_flame.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(WaveringFlameItem animatable) {
		return new ResourceLocation("fathomless", "geo/wavering_flame.geo.json");
	}

	/**
	 * The returned path is a constant, so every WaveringFlameItem instance uses this one texture.
	 */
	@Override
	public ResourceLocation getTextureResource(WaveringFlameItem animatable) {
		return new ResourceLocation("fathomless", "textures/item/wavering_flame.png");
	}
}
