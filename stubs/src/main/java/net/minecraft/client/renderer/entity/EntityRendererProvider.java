// Stand-in for Minecraft's EntityRendererProvider: makes an entity's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> m_174009_(Context context);

	/** What renderers are made with (nothing to hand over: no models are baked). */
	class Context {
	}
}
