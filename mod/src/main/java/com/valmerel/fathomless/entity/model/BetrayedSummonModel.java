/*
 * Tells GeckoLib which files draw the summoned entity. The geometry and animation paths are
 * exactly the ones BetrayedModel returns, so editing those two files changes both entity types at
 * once.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.BetrayedSummonEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The summoned Betrayed uses the betrayed geometry and animations. Only the texture comes from
 * this entity's getTexture().
 */
public class BetrayedSummonModel extends GeoModel<BetrayedSummonEntity> {

	@Override
	public ResourceLocation getAnimationResource(BetrayedSummonEntity animatable) {
		return new ResourceLocation("fathomless", "animations/betrayed.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BetrayedSummonEntity animatable) {
		return new ResourceLocation("fathomless", "geo/betrayed.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BetrayedSummonEntity animatable) {
		// A fresh location is built on each call, so a change in the entity's getTexture() result
		// shows up without recreating the model.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
