/*
 * Supplies GeckoLib with the arbiter_strike_alt animation and geometry files and a texture chosen
 * by the entity. All posing is left to the animation file.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.ArbiterStrikeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Suppresses warnings about APIs marked for removal.
 */
@SuppressWarnings("removal")
public class ArbiterStrikeModel extends GeoModel<ArbiterStrikeEntity> {
    public ResourceLocation getAnimationResource(ArbiterStrikeEntity entity) {
        return new ResourceLocation("fathomless", "animations/arbiter_strike_alt.animation.json");
    }

    public ResourceLocation getModelResource(ArbiterStrikeEntity entity) {
        return new ResourceLocation("fathomless", "geo/arbiter_strike_alt.geo.json");
    }

    public ResourceLocation getTextureResource(ArbiterStrikeEntity entity) {
        // The texture path is rebuilt on every call from entity.getTexture(), so the skin can vary
        // per entity.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
