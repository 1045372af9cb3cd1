/*
 * Renders the alternating fireball with the same accursed_fireball animation and geometry files as
 * AccursedFireballModel, and takes its texture name from the entity. Whenever GeckoLib applies
 * custom animations, it rotates the "fireball" bone to match the entity's head pitch and yaw.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.AlternatingFireballEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Suppresses warnings about APIs flagged for removal that this class relies on.
 */
@SuppressWarnings("removal")
public class AlternatingFireballModel extends GeoModel<AlternatingFireballEntity> {
    public ResourceLocation getAnimationResource(AlternatingFireballEntity entity) {
        return new ResourceLocation("fathomless", "animations/accursed_fireball.animation.json");
    }

    public ResourceLocation getModelResource(AlternatingFireballEntity entity) {
        return new ResourceLocation("fathomless", "geo/accursed_fireball.geo.json");
    }

    public ResourceLocation getTextureResource(AlternatingFireballEntity entity) {
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }

    public void setCustomAnimations(AlternatingFireballEntity animatable, long instanceId, AnimationState animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("fireball");
        // A model file without a bone called "fireball" gets no rotation instead of failing.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Angles arrive in degrees, and 0.017453292 is pi/180, so a yaw of 90 becomes about
            // 1.571 radians.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }

    }
}
