// Stand-in for GeckoLib's GeoBlockRenderer: renders an animated block entity by running its model's animations
// for the frame; nothing is drawn.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements net.minecraft.client.renderer.blockentity.BlockEntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoBlockRenderer(GeoModel<T> model) {
		this.model = model;
	}

	public ResourceLocation getTextureLocation(T animatable) {
		return model.getTextureResource(animatable);
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.entityCutoutNoCull(texture);
	}

	@Override
	public void m_6922_(T blockEntity, float partialTick, com.mojang.blaze3d.vertex.PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
		render(blockEntity, buffers, partialTick);
	}

	/** One frame of the block entity (each block entity object is its own animation instance). */
	public void render(T blockEntity, MultiBufferSource buffers, float partialTick) {
		model.handleAnimations(blockEntity, System.identityHashCode(blockEntity), new AnimationState<>(0, partialTick, false));
	}
}
