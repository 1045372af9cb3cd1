/*
 * Gives GeckoLib fixed fathomless-namespace paths for TheEmissaryItem. The animation and geometry
 * files are named emissary, and the texture is the_emissary.png.
 */
package com.valmerel.fathomless.item.model;

import com.valmerel.fathomless.item.TheEmissaryItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheEmissaryItemModel extends GeoModel<TheEmissaryItem> {
	@Override
	public ResourceLocation getAnimationResource(TheEmissaryItem animatable) {
		return new ResourceLocation("fathomless", "animations/emissary.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TheEmissaryItem animatable) {
		return new ResourceLocation("fathomless", "geo/emissary.geo.json");
	}

	/**
	 * Every instance gets this texture, because the animatable argument is never read.
	 */
	@Override
	public ResourceLocation getTextureResource(TheEmissaryItem animatable) {
		return new ResourceLocation("fathomless", "textures/item/the_emissary.png");
	}
}
