// Stand-in for Forge's ForgeRegistries: the registries this project fills or reads.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.decoration.PaintingVariant;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeRegistries {
	/** In the order the host fires their RegisterEvents. */
	private static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
	/**
	 * Forge's registries start with every vanilla entry; here only sounds and items make vanilla
	 * ones on demand, and a null maker leaves the rest to the host's fill calls or to mods.
	 */
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", SoundEvent::m_262824_);
	public static final IForgeRegistry<net.minecraft.world.level.block.Block> BLOCKS = net.minecraft.world.level.block.Blocks.fill(make("block", null));
	public static final IForgeRegistry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type", null);
	public static final IForgeRegistry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPES = net.minecraft.core.particles.ParticleTypes.fill(make("particle_type", null));
	public static final IForgeRegistry<PaintingVariant> PAINTING_VARIANTS = make("painting_variant", null);
	public static final IForgeRegistry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPES = net.minecraft.world.entity.EntityType.fill(make("entity_type", null));
	public static final IForgeRegistry<net.minecraft.world.entity.ai.attributes.Attribute> ATTRIBUTES = net.minecraft.world.entity.ai.attributes.Attributes.fill(make("attribute", null));
	public static final IForgeRegistry<net.minecraft.world.effect.MobEffect> MOB_EFFECTS = net.minecraft.world.effect.MobEffects.fill(make("mob_effect", null));
	public static final IForgeRegistry<net.minecraft.world.damagesource.DamageType> DAMAGE_TYPES = add(new net.minecraft.world.damagesource.DamageTypeRegistry());
	public static final IForgeRegistry<net.minecraft.world.item.Item> ITEMS = net.minecraft.world.item.Items.fill(make("item", net.minecraft.world.item.Items::byId));
	public static final IForgeRegistry<net.minecraft.world.inventory.MenuType<?>> MENU_TYPES = make("menu", null);

	static <V> ForgeRegistry<V> make(String name, Function<ResourceLocation, V> vanilla) {
		ForgeRegistry<V> registry = new ForgeRegistry<>(ResourceKey.m_135788_(new ResourceLocation(name)), vanilla);
		ALL.add(registry);
		return registry;
	}

	static <R extends ForgeRegistry<?>> R add(R registry) {
		ALL.add(registry);
		return registry;
	}

	public static List<ForgeRegistry<?>> all() {
		return ALL;
	}

	@SuppressWarnings("unchecked")
	public static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
		for (ForgeRegistry<?> registry : ALL)
			if ((Object) registry.getRegistryKey() == key)
				return (ForgeRegistry<V>) registry;
		// An unmatched key makes a new, empty registry, which is added to the list.
		return make(key.m_135782_().m_135815_(), null);
	}
}
