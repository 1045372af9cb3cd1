/*
 * Supplies GeckoLib with the animation, geometry and texture locations for the placed deer skull
 * block, all in the fathomless namespace. Each getter ignores its argument and builds a new
 * ResourceLocation on every call, so every DeerSkullTileEntity gets the same resources.
 */
package com.valmerel.fathomless.block.model;

import com.valmerel.fathomless.block.entity.DeerSkullTileEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DeerSkullBlockModel extends GeoModel<DeerSkullTileEntity> {

	@Override
	public ResourceLocation getAnimationResource(DeerSkullTileEntity animatable) {
		return new ResourceLocation("fathomless", "animations/deer_skull.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DeerSkullTileEntity object) {
		return new ResourceLocation("fathomless", "geo/deer_skull.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DeerSkullTileEntity object) {
		return new ResourceLocation("fathomless", "textures/block/deer_skull.png");
	}

}
