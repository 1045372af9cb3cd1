/*
 * Maps FalseInvaderEntity to its false_invader geometry and animation files and to a texture the
 * entity chooses. Whenever GeckoLib calls setCustomAnimations, it rotates the "rotate" bone to the
 * entity's head pitch and yaw.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.FalseInvaderEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class FalseInvaderModel extends GeoModel<FalseInvaderEntity> {

	@Override
	public ResourceLocation getAnimationResource(FalseInvaderEntity animatable) {
		return new ResourceLocation("fathomless", "animations/false_invader.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FalseInvaderEntity animatable) {
		return new ResourceLocation("fathomless", "geo/false_invader.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FalseInvaderEntity animatable) {
		// Because the entity names the texture, one model can show different skins; a name of "x"
		// resolves to fathomless:textures/entities/x.png.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(FalseInvaderEntity animatable, long instanceId, AnimationState animationState) {
		// The bone is fetched from the animation processor on every call, and the pose is left
		// untouched when it is absent.
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			// netHeadYaw is the head's yaw relative to the body, converted from degrees to
			// radians; -45 becomes about -0.785.
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
