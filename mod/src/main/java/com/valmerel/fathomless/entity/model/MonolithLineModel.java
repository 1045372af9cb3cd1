/*
 * Gives MonolithLineEntity the false_invader_rusher geometry and animation files, the same pair
 * FalseInvaderRusherModel loads, with a texture chosen by the entity. No bones are rotated by
 * hand.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.MonolithLineEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MonolithLineModel extends GeoModel<MonolithLineEntity> {

	@Override
	public ResourceLocation getAnimationResource(MonolithLineEntity animatable) {
		return new ResourceLocation("fathomless", "animations/false_invader_rusher.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MonolithLineEntity animatable) {
		return new ResourceLocation("fathomless", "geo/false_invader_rusher.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MonolithLineEntity animatable) {
		// This is the only location here that varies with the entity:
		// fathomless:textures/entities/ followed by getTexture() and ".png".
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
