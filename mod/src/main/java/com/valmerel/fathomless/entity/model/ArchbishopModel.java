/*
 * Binds the archbishop to the archbishop_remodel animation and geometry and reads its texture name
 * from the entity. After the keyframe animation is applied, it turns the bone named "rotate" so
 * the model faces where the entity's head points.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.ArchbishopEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ArchbishopModel extends GeoModel<ArchbishopEntity> {
    public ResourceLocation getAnimationResource(ArchbishopEntity entity) {
        return new ResourceLocation("fathomless", "animations/archbishop_remodel.animation.json");
    }

    public ResourceLocation getModelResource(ArchbishopEntity entity) {
        return new ResourceLocation("fathomless", "geo/archbishop_remodel.geo.json");
    }

    public ResourceLocation getTextureResource(ArchbishopEntity entity) {
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }

    public void setCustomAnimations(ArchbishopEntity animatable, long instanceId, AnimationState animationState) {
        // Only the "rotate" bone follows the look direction, so parts outside it stay with the
        // body. Renaming that bone in the geo file silently disables head tracking.
        CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Pitch and yaw are in degrees, and multiplying by pi/180 gives radians, so -30
            // degrees becomes about -0.524.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }

    }
}
