/*
 * Supplies GeckoLib with the shockwave animation and geometry files for the devoted shockwave,
 * plus a texture named by the entity. No bones are posed in code.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.DevotedShockwaveEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DevotedShockwaveModel extends GeoModel<DevotedShockwaveEntity> {
    public ResourceLocation getAnimationResource(DevotedShockwaveEntity entity) {
        return new ResourceLocation("fathomless", "animations/shockwave.animation.json");
    }

    public ResourceLocation getModelResource(DevotedShockwaveEntity entity) {
        return new ResourceLocation("fathomless", "geo/shockwave.geo.json");
    }

    public ResourceLocation getTextureResource(DevotedShockwaveEntity entity) {
        // The texture name is read from the entity on every call rather than fixed in this class.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
