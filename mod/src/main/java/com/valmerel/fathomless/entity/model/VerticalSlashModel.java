/*
 * Supplies VerticalSlashEntity with the vertical_airslash geometry and animation files and a
 * texture named by the entity, with no bone rotated in code.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.VerticalSlashEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VerticalSlashModel extends GeoModel<VerticalSlashEntity> {

	@Override
	public ResourceLocation getAnimationResource(VerticalSlashEntity animatable) {
		return new ResourceLocation("fathomless", "animations/vertical_airslash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VerticalSlashEntity animatable) {
		return new ResourceLocation("fathomless", "geo/vertical_airslash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VerticalSlashEntity animatable) {
		// Returns fathomless:textures/entities/ followed by getTexture() and .png; only this
		// location depends on the entity.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
