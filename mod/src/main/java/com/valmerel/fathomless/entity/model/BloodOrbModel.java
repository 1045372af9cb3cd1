/*
 * Tells GeckoLib where the blood orb's animation, geometry and texture are. It poses no bones, so
 * all motion comes from the animation file.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.BloodOrbEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BloodOrbModel extends GeoModel<BloodOrbEntity> {
    public ResourceLocation getAnimationResource(BloodOrbEntity entity) {
        return new ResourceLocation("fathomless", "animations/blood_orb.animation.json");
    }

    public ResourceLocation getModelResource(BloodOrbEntity entity) {
        return new ResourceLocation("fathomless", "geo/blood_orb.geo.json");
    }

    public ResourceLocation getTextureResource(BloodOrbEntity entity) {
        // The texture file name is taken from the entity each time, giving
        // "textures/entities/<name>.png".
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
