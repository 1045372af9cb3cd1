/*
 * Resolves the explosive star's GeckoLib animation and geometry files and a texture chosen by the
 * entity. No bones are adjusted in code.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.ExplosiveStarEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ExplosiveStarModel extends GeoModel<ExplosiveStarEntity> {
    public ResourceLocation getAnimationResource(ExplosiveStarEntity entity) {
        return new ResourceLocation("fathomless", "animations/explosive_star.animation.json");
    }

    public ResourceLocation getModelResource(ExplosiveStarEntity entity) {
        return new ResourceLocation("fathomless", "geo/explosive_star.geo.json");
    }

    public ResourceLocation getTextureResource(ExplosiveStarEntity entity) {
        // For a texture name "n", the result is fathomless:textures/entities/n.png, rebuilt on
        // each call.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
