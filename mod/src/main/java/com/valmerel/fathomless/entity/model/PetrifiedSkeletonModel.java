/*
 * Supplies PetrifiedSkeletonEntity with fixed petrified_skeleton geometry and animation locations
 * and a texture named by the entity. Its pose comes from the animation file alone, with no head
 * tracking.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.PetrifiedSkeletonEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PetrifiedSkeletonModel extends GeoModel<PetrifiedSkeletonEntity> {

	@Override
	public ResourceLocation getAnimationResource(PetrifiedSkeletonEntity animatable) {
		return new ResourceLocation("fathomless", "animations/petrified_skeleton.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PetrifiedSkeletonEntity animatable) {
		return new ResourceLocation("fathomless", "geo/petrified_skeleton.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PetrifiedSkeletonEntity animatable) {
		// A getTexture() value of "bones" resolves to fathomless:textures/entities/bones.png, so
		// the entity must name an existing file stem.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
