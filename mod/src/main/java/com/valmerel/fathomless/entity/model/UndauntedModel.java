/*
 * Maps UndauntedEntity to the undaunted geometry and animation files, which the FalseUndaunted,
 * Hallucination, UndauntedBehind, UndauntedHunting and UndauntedStalking models also return.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.UndauntedEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UndauntedModel extends GeoModel<UndauntedEntity> {

	@Override
	public ResourceLocation getAnimationResource(UndauntedEntity animatable) {
		return new ResourceLocation("fathomless", "animations/undaunted.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(UndauntedEntity animatable) {
		// Editing geo/undaunted.geo.json reshapes all six entity types that point at it, so bone
		// names must stay valid for each.
		return new ResourceLocation("fathomless", "geo/undaunted.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(UndauntedEntity animatable) {
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
