/*
 * Supplies GeckoLib with the same three deer skull resources as the block model, keyed to
 * DeerSkullDisplayItem instead, so the display item and the placed block load the same geometry,
 * animation and texture. Arguments are ignored, and each call returns a new ResourceLocation.
 */
package com.valmerel.fathomless.block.model;

import com.valmerel.fathomless.block.display.DeerSkullDisplayItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DeerSkullDisplayModel extends GeoModel<DeerSkullDisplayItem> {

	@Override
	public ResourceLocation getAnimationResource(DeerSkullDisplayItem animatable) {
		return new ResourceLocation("fathomless", "animations/deer_skull.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DeerSkullDisplayItem object) {
		return new ResourceLocation("fathomless", "geo/deer_skull.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DeerSkullDisplayItem object) {
		return new ResourceLocation("fathomless", "textures/block/deer_skull.png");
	}

}
