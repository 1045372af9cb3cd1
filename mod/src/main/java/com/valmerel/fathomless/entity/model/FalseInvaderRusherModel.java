/*
 * Binds FalseInvaderRusherEntity to the false_invader_rusher geometry and animation files, reads
 * its texture name from the entity, and copies the entity's head pitch and yaw onto the model's
 * "rotate" bone. MonolithLineModel loads the same pair of asset files, so edits to them affect
 * both.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.FalseInvaderRusherEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class FalseInvaderRusherModel extends GeoModel<FalseInvaderRusherEntity> {

	@Override
	public ResourceLocation getAnimationResource(FalseInvaderRusherEntity animatable) {
		return new ResourceLocation("fathomless", "animations/false_invader_rusher.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FalseInvaderRusherEntity animatable) {
		return new ResourceLocation("fathomless", "geo/false_invader_rusher.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FalseInvaderRusherEntity animatable) {
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(FalseInvaderRusherEntity animatable, long instanceId, AnimationState animationState) {
		// Without a "rotate" bone there is no head tracking, and the null check keeps such
		// geometry usable.
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			// ENTITY_MODEL_DATA carries the head angles that the entity renderer supplies.
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			// The pi/180 factor turns 45 degrees of pitch into about 0.785 radians.
			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
