/*
 * Points GeckoLib at the pressure_pointer_statue geometry and animation files and at a texture
 * chosen by PressurePointerStatueEntity. It rotates the "rotate" bone about X and Y to follow the
 * entity's head pitch and yaw; Z rotation is not set here.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.PressurePointerStatueEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class PressurePointerStatueModel extends GeoModel<PressurePointerStatueEntity> {

	@Override
	public ResourceLocation getAnimationResource(PressurePointerStatueEntity animatable) {
		return new ResourceLocation("fathomless", "animations/pressure_pointer_statue.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PressurePointerStatueEntity animatable) {
		return new ResourceLocation("fathomless", "geo/pressure_pointer_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PressurePointerStatueEntity animatable) {
		// getTexture() provides just the stem, so "statue" gives
		// fathomless:textures/entities/statue.png.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(PressurePointerStatueEntity animatable, long instanceId, AnimationState animationState) {
		// The null check lets geometry without a "rotate" bone render unrotated.
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			// X takes the pitch and Y takes the yaw, each scaled from degrees to radians, so 15
			// degrees becomes about 0.262.
			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
