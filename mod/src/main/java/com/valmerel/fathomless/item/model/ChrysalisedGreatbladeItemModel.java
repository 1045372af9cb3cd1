/*
 * Gives GeckoLib three constant resource paths in the fathomless namespace for
 * ChrysalisedGreatbladeItem: an animation file, a geometry file and an animated texture sheet.
 */
package com.valmerel.fathomless.item.model;

import com.valmerel.fathomless.item.ChrysalisedGreatbladeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChrysalisedGreatbladeItemModel extends GeoModel<ChrysalisedGreatbladeItem> {
	@Override
	public ResourceLocation getAnimationResource(ChrysalisedGreatbladeItem animatable) {
		return new ResourceLocation("fathomless", "animations/chrysalised_greatblade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ChrysalisedGreatbladeItem animatable) {
		return new ResourceLocation("fathomless", "geo/chrysalised_greatblade.geo.json");
	}

	/**
	 * The path does not depend on the animatable passed in, so every greatblade instance shares
	 * this texture.
	 */
	@Override
	public ResourceLocation getTextureResource(ChrysalisedGreatbladeItem animatable) {
		return new ResourceLocation("fathomless", "textures/item/chrysalised_greatblade_animated.png");
	}
}
