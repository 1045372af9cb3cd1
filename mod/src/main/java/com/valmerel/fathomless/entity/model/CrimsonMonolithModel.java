/*
 * Resolves the crimson monolith's GeckoLib animation and geometry files and a texture named by the
 * entity. The model adds nothing beyond these lookups.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.CrimsonMonolithEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CrimsonMonolithModel extends GeoModel<CrimsonMonolithEntity> {
    public ResourceLocation getAnimationResource(CrimsonMonolithEntity entity) {
        return new ResourceLocation("fathomless", "animations/crimson_monolith.animation.json");
    }

    public ResourceLocation getModelResource(CrimsonMonolithEntity entity) {
        return new ResourceLocation("fathomless", "geo/crimson_monolith.geo.json");
    }

    public ResourceLocation getTextureResource(CrimsonMonolithEntity entity) {
        // The name is read on each call, so the texture can change over the entity's life while
        // the geometry stays fixed.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
