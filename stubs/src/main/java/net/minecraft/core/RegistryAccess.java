// Stand-in for Minecraft's RegistryAccess: finds a registry by its key among the host's registries.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistries;

public interface RegistryAccess {
	/** The host's registries (one set for every level). */
	RegistryAccess HOST = new RegistryAccess() {
	};

	@SuppressWarnings("unchecked")
	default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
		return (Registry<E>) ForgeRegistries.byKey((ResourceKey<? extends Registry<Object>>) (Object) key);
	}
}
