/*
 * Returns constant ruinous_teleport_beam geometry and animation locations and a texture chosen by
 * RuinousTeleportBeamEntity. Nothing is posed in code, so all motion comes from the animation
 * file.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.RuinousTeleportBeamEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RuinousTeleportBeamModel extends GeoModel<RuinousTeleportBeamEntity> {

	@Override
	public ResourceLocation getAnimationResource(RuinousTeleportBeamEntity animatable) {
		return new ResourceLocation("fathomless", "animations/ruinous_teleport_beam.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RuinousTeleportBeamEntity animatable) {
		return new ResourceLocation("fathomless", "geo/ruinous_teleport_beam.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RuinousTeleportBeamEntity animatable) {
		// The entity's getTexture() value is placed between textures/entities/ and .png in the
		// fathomless namespace.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
