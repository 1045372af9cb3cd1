/*
 * Maps the faceless cow to its animation, geometry and entity-chosen texture. Whenever GeckoLib
 * applies custom animations, it turns the bone named "rotate" to the entity's head pitch and yaw
 * so that part follows where the cow looks.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.FacelessCowEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class FacelessCowModel extends GeoModel<FacelessCowEntity> {
    public ResourceLocation getAnimationResource(FacelessCowEntity entity) {
        return new ResourceLocation("fathomless", "animations/faceless_cow.animation.json");
    }

    public ResourceLocation getModelResource(FacelessCowEntity entity) {
        return new ResourceLocation("fathomless", "geo/faceless_cow.geo.json");
    }

    public ResourceLocation getTextureResource(FacelessCowEntity entity) {
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }

    public void setCustomAnimations(FacelessCowEntity animatable, long instanceId, AnimationState animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
        // A null bone, meaning the geometry has no "rotate" group, skips the rotation rather than
        // throwing.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Head angles are in degrees, and pi/180 scaling gives radians, so a pitch of 20
            // becomes about 0.349.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }

    }
}
