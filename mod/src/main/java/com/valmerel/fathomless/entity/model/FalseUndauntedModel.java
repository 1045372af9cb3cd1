package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.FalseUndauntedEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * A form of the Undaunted, so it uses the undaunted geometry and animations. Only the texture
 * comes from this entity's getTexture().
 */
public class FalseUndauntedModel extends GeoModel<FalseUndauntedEntity> {

	@Override
	public ResourceLocation getAnimationResource(FalseUndauntedEntity animatable) {
		return new ResourceLocation("fathomless", "animations/undaunted.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FalseUndauntedEntity animatable) {
		return new ResourceLocation("fathomless", "geo/undaunted.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FalseUndauntedEntity animatable) {
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
