// Stand-in for Minecraft's EntityRenderers: the renderer provider of each entity type, and the renderers made
// from them; render(entity) runs an entity's renderer once (as a frame would).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public class EntityRenderers {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
	private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

	public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
		RENDERERS.remove(type);
	}

	/** The renderer of the entity type (made on first use), or null if none is registered. */
	@SuppressWarnings("unchecked")
	public static <T extends Entity> EntityRenderer<T> get(EntityType<? extends T> type) {
		EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(type);
		if (provider == null)
			return null;
		return (EntityRenderer<T>) RENDERERS.computeIfAbsent(type, t -> provider.m_174009_(new EntityRendererProvider.Context()));
	}

	/** Renders the entity once with its type's renderer and returns that renderer (null if none). */
	@SuppressWarnings("unchecked")
	public static <T extends Entity> EntityRenderer<T> render(T entity, float partialTick) {
		EntityRenderer<T> renderer = get((EntityType<? extends T>) entity.m_6095_());
		if (renderer != null)
			renderer.m_7392_(entity, entity.m_146908_(), partialTick, new PoseStack(), new MultiBufferSource() {
			}, 15728880);
		return renderer;
	}
}
