/*
 * Gives GeckoLib the smitten_armor_alt animation, geometry and texture files for SmittenArmorItem,
 * all in the fathomless namespace.
 */
package com.valmerel.fathomless.item.model;

import com.valmerel.fathomless.item.SmittenArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmittenArmorModel extends GeoModel<SmittenArmorItem> {
	/**
	 * Each getter returns a constant, so every piece of SmittenArmorItem renders from the same
	 * three files.
	 */
	@Override
	public ResourceLocation getAnimationResource(SmittenArmorItem animatable) {
		return new ResourceLocation("fathomless", "animations/smitten_armor_alt.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SmittenArmorItem animatable) {
		return new ResourceLocation("fathomless", "geo/smitten_armor_alt.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SmittenArmorItem animatable) {
		return new ResourceLocation("fathomless", "textures/item/smitten_armor_alt.png");
	}
}
