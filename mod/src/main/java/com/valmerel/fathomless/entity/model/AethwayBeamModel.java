/*
 * Points GeckoLib at the aethway beam's animation and geometry files and at a texture chosen by
 * the entity. No bones are posed in code.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.AethwayBeamEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AethwayBeamModel extends GeoModel<AethwayBeamEntity> {
    public ResourceLocation getAnimationResource(AethwayBeamEntity entity) {
        return new ResourceLocation("fathomless", "animations/aethway_beam.animation.json");
    }

    public ResourceLocation getModelResource(AethwayBeamEntity entity) {
        return new ResourceLocation("fathomless", "geo/aethway_beam.geo.json");
    }

    public ResourceLocation getTextureResource(AethwayBeamEntity entity) {
        // The texture name is read from the entity on every call, so changing what getTexture
        // returns changes the skin without touching this model.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
