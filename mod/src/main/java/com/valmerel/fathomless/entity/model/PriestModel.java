/*
 * Binds PriestEntity to the priest_reconception geometry and animation files and to an
 * entity-named texture, and turns the "rotate" bone so the head follows the entity's pitch and
 * yaw. The asset file names differ from the entity name, so they are matched only through these
 * literals.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.PriestEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class PriestModel extends GeoModel<PriestEntity> {

	@Override
	public ResourceLocation getAnimationResource(PriestEntity animatable) {
		return new ResourceLocation("fathomless", "animations/priest_reconception.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PriestEntity animatable) {
		return new ResourceLocation("fathomless", "geo/priest_reconception.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PriestEntity animatable) {
		// The texture location changes whenever getTexture() returns a different stem.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(PriestEntity animatable, long instanceId, AnimationState animationState) {
		// When no "rotate" bone exists, the head stays as the animation file poses it.
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			// Radians equal degrees times pi/180, so a pitch of 10 gives about 0.175.
			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
