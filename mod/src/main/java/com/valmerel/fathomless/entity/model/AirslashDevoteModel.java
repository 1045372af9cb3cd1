/*
 * Gives GeckoLib the resource locations for this entity. It reuses the same devoted_airslash
 * animation and geometry files that DevotedAirslashModel uses, and poses no bones in code.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.AirslashDevoteEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Silences compiler warnings about APIs marked for removal that this class uses.
 */
@SuppressWarnings("removal")
public class AirslashDevoteModel extends GeoModel<AirslashDevoteEntity> {
    public ResourceLocation getAnimationResource(AirslashDevoteEntity entity) {
        return new ResourceLocation("fathomless", "animations/devoted_airslash.animation.json");
    }

    public ResourceLocation getModelResource(AirslashDevoteEntity entity) {
        return new ResourceLocation("fathomless", "geo/devoted_airslash.geo.json");
    }

    public ResourceLocation getTextureResource(AirslashDevoteEntity entity) {
        // The texture path is built from the entity's texture name, so the skin is chosen per
        // entity.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
