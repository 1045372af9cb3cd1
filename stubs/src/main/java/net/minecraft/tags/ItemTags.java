// Stand-in for Minecraft's ItemTags (with Forge's create): item tag keys.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class ItemTags {
	public static TagKey<Item> create(ResourceLocation name) {
		return TagKey.m_203882_(((ForgeRegistry<Item>) ForgeRegistries.ITEMS).getRegistryKey(), name);
	}
}
