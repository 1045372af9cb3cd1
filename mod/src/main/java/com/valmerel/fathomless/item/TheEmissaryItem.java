/*
 * Animated sword whose Tier values match ParadiseItem's and NeedladeItem's, with 7 and -2.8f
 * passed to SwordItem. Its only gameplay hook is m_6883_, which runs the inherited tick and then
 * AssignEmissaryProcedure on the ticked stack; hits and use stay SwordItem's. GeoItem and
 * initializeClient connect it to GeckoLib, drawn by a GeoItemRenderer over TheEmissaryItemModel.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.item.model.TheEmissaryItemModel;
import com.valmerel.fathomless.procedures.AssignEmissaryProcedure;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animated affixable sword drawn with TheEmissaryItemModel. Every inventory tick runs
 * AssignEmissaryProcedure, which gives a new stack its upgrade tags once.
 */
public class TheEmissaryItem extends SwordItem implements GeoItem {

	/**
	 * Created once per item instance from this item and handed back unchanged by
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public TheEmissaryItem() {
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
		}, 7, -2.8f, new Item.Properties().m_41497_(Rarities.DEMONIC));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The call is unconditional on every tick, so any once-per-stack rule must be enforced
		// inside AssignEmissaryProcedure, which sees only the stack.
		AssignEmissaryProcedure.execute(itemstack);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Built with the extension object, once per initializeClient call, and reused for
			// every getCustomRenderer call.
			private final BlockEntityWithoutLevelRenderer renderer = new GeoItemRenderer<>(new TheEmissaryItemModel());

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
