// Stand-in for Minecraft's ParticleTypes: the vanilla particle types this project names, under "minecraft:" ids.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParticleTypes {
	private static final Map<String, ParticleType<?>> VANILLA = new LinkedHashMap<>();
	public static final SimpleParticleType f_123744_ = add("flame", new SimpleParticleType(false));
	public static final SimpleParticleType f_123745_ = add("soul_fire_flame", new SimpleParticleType(false));
	public static final SimpleParticleType f_123746_ = add("soul", new SimpleParticleType(false));
	public static final SimpleParticleType f_123747_ = add("flash", new SimpleParticleType(false));
	public static final SimpleParticleType f_123750_ = add("heart", new SimpleParticleType(false));
	public static final SimpleParticleType f_123755_ = add("large_smoke", new SimpleParticleType(false));
	public static final SimpleParticleType f_123756_ = add("lava", new SimpleParticleType(false));
	public static final SimpleParticleType f_123760_ = add("portal", new SimpleParticleType(false));
	public static final SimpleParticleType f_123762_ = add("smoke", new SimpleParticleType(false));
	public static final SimpleParticleType f_123769_ = add("splash", new SimpleParticleType(false));
	public static final SimpleParticleType f_123777_ = add("campfire_cosy_smoke", new SimpleParticleType(false));
	public static final SimpleParticleType f_123778_ = add("campfire_signal_smoke", new SimpleParticleType(false));
	public static final SimpleParticleType f_123789_ = add("reverse_portal", new SimpleParticleType(false));
	public static final SimpleParticleType f_123792_ = add("angry_villager", new SimpleParticleType(false));
	public static final SimpleParticleType f_123795_ = add("bubble", new SimpleParticleType(false));
	public static final SimpleParticleType f_123796_ = add("cloud", new SimpleParticleType(false));
	public static final SimpleParticleType f_123804_ = add("falling_water", new SimpleParticleType(false));
	public static final SimpleParticleType f_123809_ = add("enchant", new SimpleParticleType(false));
	public static final SimpleParticleType f_123810_ = add("end_rod", new SimpleParticleType(false));
	public static final SimpleParticleType f_123813_ = add("explosion", new SimpleParticleType(false));
	public static final SimpleParticleType f_235898_ = add("sculk_soul", new SimpleParticleType(false));
	public static final SimpleParticleType f_235900_ = add("sculk_charge_pop", new SimpleParticleType(false));
	public static final SimpleParticleType f_235902_ = add("sonic_boom", new SimpleParticleType(false));

	private static <T extends ParticleType<?>> T add(String name, T type) {
		VANILLA.put(name, type);
		return type;
	}

	/** Registers the vanilla particle types into the registry the host makes; returns it. */
	public static ForgeRegistry<ParticleType<?>> fill(ForgeRegistry<ParticleType<?>> registry) {
		// Minecraft registers each vanilla particle type as this class loads, but here the types
		// enter the registry only when fill runs, in field order.
		VANILLA.forEach((name, type) -> registry.register(new ResourceLocation("minecraft", name), type));
		return registry;
	}
}
