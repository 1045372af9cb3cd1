/*
 * Returns the monolith_buffer geometry and animation locations and an entity-named texture for
 * MonolithBufferEntity. No manual bone rotation is added on top of the animation file.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.MonolithBufferEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MonolithBufferModel extends GeoModel<MonolithBufferEntity> {

	@Override
	public ResourceLocation getAnimationResource(MonolithBufferEntity animatable) {
		return new ResourceLocation("fathomless", "animations/monolith_buffer.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MonolithBufferEntity animatable) {
		return new ResourceLocation("fathomless", "geo/monolith_buffer.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MonolithBufferEntity animatable) {
		// The texture stem comes from the entity; this method only wraps it in the fathomless
		// namespace, the textures/entities folder and ".png".
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
