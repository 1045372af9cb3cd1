/*
 * Gives GeckoLib fixed smitten geometry and animation locations and a texture location that
 * follows each entity's getTexture() on every call.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.SmittenEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmittenModel extends GeoModel<SmittenEntity> {

	@Override
	public ResourceLocation getAnimationResource(SmittenEntity animatable) {
		return new ResourceLocation("fathomless", "animations/smitten.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SmittenEntity animatable) {
		return new ResourceLocation("fathomless", "geo/smitten.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SmittenEntity animatable) {
		// The name from getTexture() is inserted between the entities folder and ".png", so it
		// must not carry either itself.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
