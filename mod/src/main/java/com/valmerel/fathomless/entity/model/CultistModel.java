/*
 * Points GeckoLib at the cultist geometry and animation files and at a texture chosen per entity
 * instance through getTexture().
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.CultistEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CultistModel extends GeoModel<CultistEntity> {

	@Override
	public ResourceLocation getAnimationResource(CultistEntity animatable) {
		return new ResourceLocation("fathomless", "animations/cultist.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CultistEntity animatable) {
		return new ResourceLocation("fathomless", "geo/cultist.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CultistEntity animatable) {
		// ResourceLocation rejects path characters outside its allowed set, so getTexture() must
		// return a lower-case id without spaces, or this call throws.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
