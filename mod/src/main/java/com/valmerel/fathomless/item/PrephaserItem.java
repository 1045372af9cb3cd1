/*
 * Animated item that pairs a use hook with a tick hook. m_7203_ lets Item build its result, then
 * passes the player and that result's stack to PrephaserInitiateProcedure; m_6883_ runs the
 * inherited tick, then PrephaseTickerProcedure on the ticked stack. GeoItem and initializeClient
 * connect it to GeckoLib, drawn by a GeoItemRenderer over PrephaserItemModel.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.item.model.PrephaserItemModel;
import com.valmerel.fathomless.procedures.PrephaseTickerProcedure;
import com.valmerel.fathomless.procedures.PrephaserInitiateProcedure;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animated item drawn with PrephaserItemModel. Right-click runs PrephaserInitiateProcedure and
 * every inventory tick runs PrephaseTickerProcedure.
 */
public class PrephaserItem extends Item implements GeoItem {

	/**
	 * Created once per item instance from this item, and returned unchanged by
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public PrephaserItem() {
		// m_41487_ gets 1 here, where the plain items in this package pass 64.
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// Only the player and the result's stack reach the procedure; world and hand are dropped,
		// and ar is returned as super built it.
		PrephaserInitiateProcedure.execute(entity, ar.m_19095_());
		return ar;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The ticker receives only the stack, so it cannot see the holder, the slot or whether the
		// item is selected.
		PrephaseTickerProcedure.execute(itemstack);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Made when the extension object is built, once per initializeClient call, and shared
			// by every later getCustomRenderer call.
			private final BlockEntityWithoutLevelRenderer renderer = new GeoItemRenderer<>(new PrephaserItemModel());

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * Adds no controllers to data.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
