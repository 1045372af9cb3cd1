package com.valmerel.fathomless.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valmerel.fathomless.entity.RuinousTeleportBeamEntity;
import com.valmerel.fathomless.entity.model.RuinousTeleportBeamModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RuinousTeleportBeamRenderer extends GeoEntityRenderer<RuinousTeleportBeamEntity> {
	public RuinousTeleportBeamRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new RuinousTeleportBeamModel());
	}

	@Override
	public RenderType getRenderType(RuinousTeleportBeamEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110473_(getTextureLocation(animatable));
	}

	/**
	 * Procedures name a one-shot clip through the synced ANIMATION, and the procedure controller
	 * plays animationprocedure. The name is handed over here, before the frame's animations run,
	 * and the synced value goes back to "undefined", so the next name sent counts as new.
	 */
	@Override
	public void m_7392_(RuinousTeleportBeamEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		String animation = entity.getSyncedAnimation();
		if (!animation.equals("undefined")) {
			entity.animationprocedure = animation;
			entity.setAnimation("undefined");
		}
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}
}
