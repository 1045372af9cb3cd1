/*
 * Animated sword: SwordItem supplies combat from an anonymous Tier, the same values NeedladeItem
 * uses, plus 6 and -2.4f, while GeoItem ties it to GeckoLib. On each hit m_7579_ keeps the
 * inherited return value, passes the target's level, the target, the attacker and the stack to
 * ParadiseSlashProcedure, then returns that value. On the client, initializeClient installs a
 * GeoItemRenderer over ParadiseItemModel.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.item.model.ParadiseItemModel;
import com.valmerel.fathomless.procedures.ParadiseSlashProcedure;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animated sword drawn with ParadiseItemModel. Each hit runs ParadiseSlashProcedure with the target
 * and the attacker.
 */
public class ParadiseItem extends SwordItem implements GeoItem {

	/**
	 * Built once per item instance, not per stack, from this item; getAnimatableInstanceCache
	 * returns this same object every time.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public ParadiseItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 2031;
			}

			@Override
			public float m_6624_() {
				return 9f;
			}

			@Override
			public float m_6631_() {
				return 0f;
			}

			@Override
			public int m_6604_() {
				return 4;
			}

			@Override
			public int m_6601_() {
				return 15;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_();
			}
		}, 6, -2.4f, new Item.Properties().m_41497_(Rarity.COMMON));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// The level is taken from the target, not the attacker, and the procedure's outcome never
		// changes retval.
		ParadiseSlashProcedure.execute(entity.m_9236_(), entity, sourceentity, itemstack);
		return retval;
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Built when this extension object is created, once per initializeClient call;
			// getCustomRenderer then returns that same instance on every call.
			private final BlockEntityWithoutLevelRenderer renderer = new GeoItemRenderer<>(new ParadiseItemModel());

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
