/*
 * Hands GeckoLib the possessed_dagger geometry and animation files plus an entity-named texture
 * for PossessedDaggerEntity. It aims the model's "rotate" bone using the head pitch and yaw the
 * renderer passes in, but only when the geometry has a bone of that name.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.PossessedDaggerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class PossessedDaggerModel extends GeoModel<PossessedDaggerEntity> {

	@Override
	public ResourceLocation getAnimationResource(PossessedDaggerEntity animatable) {
		return new ResourceLocation("fathomless", "animations/possessed_dagger.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PossessedDaggerEntity animatable) {
		return new ResourceLocation("fathomless", "geo/possessed_dagger.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PossessedDaggerEntity animatable) {
		// This resolves to fathomless:textures/entities/<name>.png, where name is the value of
		// getTexture().
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(PossessedDaggerEntity animatable, long instanceId, AnimationState animationState) {
		// The bone is looked up by name on each call; a missing bone gives null and is skipped
		// below.
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			// After scaling by pi/180, a pitch of 60 degrees becomes about 1.047 radians.
			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
