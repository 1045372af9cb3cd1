/*
 * Supplies ScarletGolemEntity with fixed scarlet_golem geometry and animation locations and an
 * entity-named texture, without any code-driven bone rotation.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.ScarletGolemEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ScarletGolemModel extends GeoModel<ScarletGolemEntity> {

	@Override
	public ResourceLocation getAnimationResource(ScarletGolemEntity animatable) {
		return new ResourceLocation("fathomless", "animations/scarlet_golem.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ScarletGolemEntity animatable) {
		return new ResourceLocation("fathomless", "geo/scarlet_golem.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ScarletGolemEntity animatable) {
		// For a getTexture() value of "golem", this returns
		// fathomless:textures/entities/golem.png.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
