/*
 * Resolves the revenant geometry and animations as constant paths and the texture as
 * textures/entities/<getTexture()>.png, all under the fathomless namespace.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.RevenantEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RevenantModel extends GeoModel<RevenantEntity> {

	@Override
	public ResourceLocation getAnimationResource(RevenantEntity animatable) {
		return new ResourceLocation("fathomless", "animations/revenant.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RevenantEntity animatable) {
		return new ResourceLocation("fathomless", "geo/revenant.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RevenantEntity animatable) {
		// A getTexture() of "revenant" would resolve to fathomless:textures/entities/revenant.png.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
