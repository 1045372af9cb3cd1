/*
 * Gives GeckoLib the devoted animation and geometry files and a per-entity texture for the static
 * devoted entity. It adds no head tracking or other bone changes.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.DevotedStaticEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DevotedStaticModel extends GeoModel<DevotedStaticEntity> {
    public ResourceLocation getAnimationResource(DevotedStaticEntity entity) {
        return new ResourceLocation("fathomless", "animations/devoted.animation.json");
    }

    public ResourceLocation getModelResource(DevotedStaticEntity entity) {
        return new ResourceLocation("fathomless", "geo/devoted.geo.json");
    }

    public ResourceLocation getTextureResource(DevotedStaticEntity entity) {
        // getTexture supplies only the file stem, and the folder and .png suffix are added here.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
