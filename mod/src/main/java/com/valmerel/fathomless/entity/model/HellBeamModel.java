/*
 * Supplies fixed hell_beam geometry and animation locations and an entity-chosen texture for
 * HellBeamEntity. No bones are posed by hand, so the model moves only as its animation file
 * dictates.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.HellBeamEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HellBeamModel extends GeoModel<HellBeamEntity> {
	
	@Override
	public ResourceLocation getAnimationResource(HellBeamEntity animatable) {
		return new ResourceLocation("fathomless", "animations/hell_beam.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HellBeamEntity animatable) {
		return new ResourceLocation("fathomless", "geo/hell_beam.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HellBeamEntity animatable) {
		// The returned location is fathomless:textures/entities/ followed by getTexture() and
		// ".png".
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
