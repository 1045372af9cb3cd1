package com.valmerel.fathomless.init;

import com.valmerel.fathomless.block.entity.CultBannerTileEntity;
import com.valmerel.fathomless.block.entity.DeerSkullTileEntity;
import com.valmerel.fathomless.block.renderer.CultBannerTileRenderer;
import com.valmerel.fathomless.block.renderer.DeerSkullTileRenderer;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block entity types of the blocks that keep one, each under the id of its block. Like the other
 * registers, nothing here exists until REGISTRY is attached to the mod event bus, and each type is
 * built after the blocks, so its supplier may call get() on the block handle.
 */
public class FathomlessModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "fathomless");
	public static final RegistryObject<BlockEntityType<DeerSkullTileEntity>> DEER_SKULL = REGISTRY.register("deer_skull", () -> BlockEntityType.Builder.m_155273_(DeerSkullTileEntity::new, FathomlessModBlocks.DEER_SKULL.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<CultBannerTileEntity>> CRIMSON_BANNER = REGISTRY.register("crimson_banner", () -> BlockEntityType.Builder.m_155273_(CultBannerTileEntity::new, FathomlessModBlocks.CRIMSON_BANNER.get()).m_58966_(null));

	/**
	 * The block entity renderers, registered on the client only, as FathomlessModEntityRenderers
	 * registers the entity renderers.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class Renderers {
		@SubscribeEvent
		public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
			event.registerBlockEntityRenderer(DEER_SKULL.get(), context -> new DeerSkullTileRenderer());
			event.registerBlockEntityRenderer(CRIMSON_BANNER.get(), context -> new CultBannerTileRenderer());
		}
	}
}
