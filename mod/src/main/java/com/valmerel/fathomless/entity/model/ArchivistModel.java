/*
 * GeckoLib model for ArchivistEntity: fixed animation and geometry files in the "fathomless"
 * namespace, plus a texture path built from the entity's texture name.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.ArchivistEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArchivistModel extends GeoModel<ArchivistEntity> {

	@Override
	public ResourceLocation getAnimationResource(ArchivistEntity animatable) {
		return new ResourceLocation("fathomless", "animations/archivist.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ArchivistEntity animatable) {
		return new ResourceLocation("fathomless", "geo/archivist.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ArchivistEntity animatable) {
		// A texture name of "archivist" resolves to textures/entities/archivist.png.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

}
