/*
 * Returns the undaunt_chest geometry and animation locations and an entity-chosen texture for
 * UndauntedChestEntity. Its pose comes only from the animation file.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.UndauntedChestEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UndauntedChestModel extends GeoModel<UndauntedChestEntity> {

	@Override
	public ResourceLocation getAnimationResource(UndauntedChestEntity animatable) {
		return new ResourceLocation("fathomless", "animations/undaunt_chest.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(UndauntedChestEntity animatable) {
		return new ResourceLocation("fathomless", "geo/undaunt_chest.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(UndauntedChestEntity animatable) {
		// getTexture() gives the file stem, while the rest of the path and the .png suffix are
		// fixed here.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
