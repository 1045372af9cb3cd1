// Stand-in for GeckoLib's GeoArmorRenderer: the armour model of an animated armour item, with the bones its
// pieces hang on; choosing the render type of its texture; nothing is drawn.
package software.bernie.geckolib.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> {
	protected final GeoModel<T> model;
	protected T animatable;
	protected GeoBone head;
	protected GeoBone body;
	protected GeoBone rightArm;
	protected GeoBone leftArm;
	protected GeoBone rightLeg;
	protected GeoBone leftLeg;
	protected GeoBone rightBoot;
	protected GeoBone leftBoot;
	/** The render type chosen by the last render. */
	public RenderType lastRenderType;

	public GeoArmorRenderer(GeoModel<T> model) {
		this.model = model;
	}

	@SuppressWarnings("unchecked")
	public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
		this.animatable = (T) stack.m_41720_();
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

	/** The bones the armour pieces hang on, head to left boot (null where unset). */
	public GeoBone[] armorBones() {
		return new GeoBone[] {head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot};
	}

	/** One frame of the armour worn by some entity (instance id: that entity's id). */
	public void render(T item, long instanceId, MultiBufferSource buffers, float partialTick) {
		this.animatable = item;
		model.handleAnimations(item, instanceId, new AnimationState<>(item, 0, 0, partialTick, false));
		lastRenderType = getRenderType(item, getTextureLocation(item), buffers, partialTick);
	}
}
