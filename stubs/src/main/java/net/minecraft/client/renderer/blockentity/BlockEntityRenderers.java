// Stand-in for Minecraft's BlockEntityRenderers: the renderer provider of each block entity type, and the renderers
// made from them; render(blockEntity) runs a block entity's renderer once (as a frame would).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import java.util.HashMap;
import java.util.Map;

public class BlockEntityRenderers {
	private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
	private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

	public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
		RENDERERS.remove(type);
	}

	/** The renderer of the block entity type (made on first use), or null if none is registered. */
	@SuppressWarnings("unchecked")
	public static <T extends BlockEntity> BlockEntityRenderer<T> get(BlockEntityType<? extends T> type) {
		BlockEntityRendererProvider<T> provider = (BlockEntityRendererProvider<T>) PROVIDERS.get(type);
		if (provider == null)
			return null;
		return (BlockEntityRenderer<T>) RENDERERS.computeIfAbsent(type, t -> provider.m_173570_(new BlockEntityRendererProvider.Context()));
	}

	/** Renders the block entity once with its type's renderer and returns that renderer (null if none). */
	@SuppressWarnings("unchecked")
	public static <T extends BlockEntity> BlockEntityRenderer<T> render(T blockEntity, float partialTick) {
		BlockEntityRenderer<T> renderer = get((BlockEntityType<? extends T>) blockEntity.getType());
		if (renderer != null)
			renderer.m_6922_(blockEntity, partialTick, new PoseStack(), new MultiBufferSource() {
			}, 15728880, 0);
		return renderer;
	}
}
