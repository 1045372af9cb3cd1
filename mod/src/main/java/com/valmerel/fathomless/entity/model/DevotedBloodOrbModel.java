/*
 * Maps the devoted blood orb to its own devoted_blood_orb animation and geometry and to a texture
 * chosen by the entity. No bones are moved in code.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DevotedBloodOrbModel extends GeoModel<DevotedBloodOrbEntity> {
    public ResourceLocation getAnimationResource(DevotedBloodOrbEntity entity) {
        return new ResourceLocation("fathomless", "animations/devoted_blood_orb.animation.json");
    }

    public ResourceLocation getModelResource(DevotedBloodOrbEntity entity) {
        return new ResourceLocation("fathomless", "geo/devoted_blood_orb.geo.json");
    }

    public ResourceLocation getTextureResource(DevotedBloodOrbEntity entity) {
        // The path is "textures/entities/" plus the entity's texture name plus ".png", rebuilt on
        // each call.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
