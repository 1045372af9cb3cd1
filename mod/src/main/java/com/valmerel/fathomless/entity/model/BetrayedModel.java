/*
 * Supplies GeckoLib with the fathomless-namespace geometry, animation and texture locations for
 * BetrayedEntity; geometry and animation are fixed paths, while the texture path is rebuilt on
 * each call.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.BetrayedEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BetrayedModel extends GeoModel<BetrayedEntity> {

	@Override
	public ResourceLocation getAnimationResource(BetrayedEntity animatable) {
		return new ResourceLocation("fathomless", "animations/betrayed.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BetrayedEntity animatable) {
		return new ResourceLocation("fathomless", "geo/betrayed.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BetrayedEntity animatable) {
		// If getTexture() returned "betrayed", this would give
		// fathomless:textures/entities/betrayed.png.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
