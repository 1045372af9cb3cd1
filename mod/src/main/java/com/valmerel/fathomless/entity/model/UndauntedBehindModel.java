package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.UndauntedBehindEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Uses the undaunted geometry and animations: the procedures play animation.undaunted.* clips on
 * it. Only the texture comes from this entity's getTexture().
 */
public class UndauntedBehindModel extends GeoModel<UndauntedBehindEntity> {

	@Override
	public ResourceLocation getAnimationResource(UndauntedBehindEntity animatable) {
		return new ResourceLocation("fathomless", "animations/undaunted.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(UndauntedBehindEntity animatable) {
		return new ResourceLocation("fathomless", "geo/undaunted.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(UndauntedBehindEntity animatable) {
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
