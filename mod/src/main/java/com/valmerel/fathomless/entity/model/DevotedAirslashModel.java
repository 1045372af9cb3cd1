/*
 * Renders the devoted airslash from the devoted_airslash animation and geometry, which it shares
 * with AirslashDevoteModel. On each custom animation pass, it aims the bone named "slash" along
 * the entity's head pitch and yaw so the slash faces that way.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.DevotedAirslashEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Suppresses warnings about APIs marked for removal used here.
 */
@SuppressWarnings("removal")
public class DevotedAirslashModel extends GeoModel<DevotedAirslashEntity> {
    public ResourceLocation getAnimationResource(DevotedAirslashEntity entity) {
        return new ResourceLocation("fathomless", "animations/devoted_airslash.animation.json");
    }

    public ResourceLocation getModelResource(DevotedAirslashEntity entity) {
        return new ResourceLocation("fathomless", "geo/devoted_airslash.geo.json");
    }

    public ResourceLocation getTextureResource(DevotedAirslashEntity entity) {
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }

    public void setCustomAnimations(DevotedAirslashEntity animatable, long instanceId, AnimationState animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("slash");
        // If the geometry has no "slash" bone, the rotation step is skipped.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Head angles come in degrees and are scaled by pi/180, so a pitch of 60 becomes about
            // 1.047 radians.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }

    }
}
