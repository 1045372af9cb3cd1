/*
 * Maps the accursed entity to its GeckoLib animation, geometry and texture files under the
 * "fathomless" namespace. It adds no bone control, so only the animation file moves the model.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.AccursedEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AccursedModel extends GeoModel<AccursedEntity> {
    public ResourceLocation getAnimationResource(AccursedEntity entity) {
        return new ResourceLocation("fathomless", "animations/accursed.animation.json");
    }

    public ResourceLocation getModelResource(AccursedEntity entity) {
        return new ResourceLocation("fathomless", "geo/accursed.geo.json");
    }

    public ResourceLocation getTextureResource(AccursedEntity entity) {
        // The file name comes from entity.getTexture() on each call, so a name "x" gives
        // "textures/entities/x.png".
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
