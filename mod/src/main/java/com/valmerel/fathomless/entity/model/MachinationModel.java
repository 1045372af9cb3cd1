/*
 * Maps MachinationEntity to its own geometry and animation files in the fathomless namespace,
 * while the texture path depends on each entity's getTexture() result.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.MachinationEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MachinationModel extends GeoModel<MachinationEntity> {

	@Override
	public ResourceLocation getAnimationResource(MachinationEntity animatable) {
		return new ResourceLocation("fathomless", "animations/machination.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MachinationEntity animatable) {
		return new ResourceLocation("fathomless", "geo/machination.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MachinationEntity animatable) {
		// Only the texture varies per entity; the ".png" suffix and folder are added here, so
		// getTexture() must return a bare name.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
