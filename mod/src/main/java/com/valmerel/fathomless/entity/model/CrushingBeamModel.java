/*
 * Gives GeckoLib the crushing beam's animation and geometry files plus a texture the entity picks,
 * with no bone adjustments in code.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.CrushingBeamEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CrushingBeamModel extends GeoModel<CrushingBeamEntity> {
    public ResourceLocation getAnimationResource(CrushingBeamEntity entity) {
        return new ResourceLocation("fathomless", "animations/crushing_beam.animation.json");
    }

    public ResourceLocation getModelResource(CrushingBeamEntity entity) {
        return new ResourceLocation("fathomless", "geo/crushing_beam.geo.json");
    }

    public ResourceLocation getTextureResource(CrushingBeamEntity entity) {
        // A returned name such as "beam" would resolve to textures/entities/beam.png in the
        // "fathomless" namespace.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
