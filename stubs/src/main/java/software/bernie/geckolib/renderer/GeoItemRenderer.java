// Stand-in for GeckoLib's GeoItemRenderer: renders an animated item stack by running its model's animations
// for the frame and choosing the render type of its texture; nothing is drawn.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
	protected final GeoModel<T> model;
	protected T animatable;
	/** The render type chosen by the last render. */
	public RenderType lastRenderType;

	public GeoItemRenderer(GeoModel<T> model) {
		this.model = model;
	}

	public GeoModel<T> getGeoModel() {
		return model;
	}

	public T getAnimatable() {
		return animatable;
	}

	public ResourceLocation getTextureLocation(T animatable) {
		return model.getTextureResource(animatable);
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.entityCutoutNoCull(texture);
	}

	/** One frame of the stack (each stack object is its own animation instance). */
	@SuppressWarnings("unchecked")
	public void render(ItemStack stack, MultiBufferSource buffers, float partialTick) {
		this.animatable = (T) stack.m_41720_();
		model.handleAnimations(animatable, System.identityHashCode(stack), new AnimationState<>(animatable, 0, 0, partialTick, false));
		lastRenderType = getRenderType(animatable, getTextureLocation(animatable), buffers, partialTick);
	}
}
