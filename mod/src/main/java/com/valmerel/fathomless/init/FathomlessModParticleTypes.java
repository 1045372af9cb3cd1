/*
 * Declares the mod's particle types in a Forge deferred register under the "fathomless" namespace.
 * Every entry is a SimpleParticleType, which carries no extra data, so the type object itself
 * serves as the particle options passed when spawning. The boolean given to each constructor
 * decides whether the client skips its usual particle limits for that type. As with any deferred
 * register, the suppliers run only once REGISTRY is added to the mod event bus, and calling get()
 * on a handle before registration throws.
 */
package com.valmerel.fathomless.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FathomlessModParticleTypes {
	/**
	 * Typed as ParticleType<?> to match Forge's particle registry, while each handle below keeps
	 * the narrower SimpleParticleType type so callers can pass it directly as particle options
	 * without a cast.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "fathomless");
	
	/**
	 * false keeps the client's normal limits: the particle is dropped when it spawns more than 32
	 * blocks from the camera, or when particles are set to minimal.
	 */
	public static final RegistryObject<SimpleParticleType> UNDAUNTED_SONIC_BOOM = REGISTRY.register("undaunted_sonic_boom", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> UNDAUNTED_WHITE_SONIC_BOOM = REGISTRY.register("undaunted_white_sonic_boom", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DARKNESS_BLACK = REGISTRY.register("darkness_black", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DARKNESS_GREY = REGISTRY.register("darkness_grey", () -> new SimpleParticleType(false));
	/**
	 * true overrides those limits, so this particle still shows at long range and under the
	 * minimal particle setting; every other entry passed true behaves the same way.
	 */
	public static final RegistryObject<SimpleParticleType> WARHEAD_ALERT = REGISTRY.register("warhead_alert", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> DAUNTING_SLASH = REGISTRY.register("daunting_slash", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PERIASTRON_ALERT = REGISTRY.register("periastron_alert", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> CRIMSON_PULSE = REGISTRY.register("crimson_pulse", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> FLAMEBLADED_POKE = REGISTRY.register("flamebladed_poke", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOOD_FLASH = REGISTRY.register("blood_flash", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HELLISH_FLAME = REGISTRY.register("hellish_flame", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> EMISSARY_SLASH = REGISTRY.register("emissary_slash", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DEVASTATED_SMOKE = REGISTRY.register("devastated_smoke", () -> new SimpleParticleType(false));
	/**
	 * From here through undaunt_roar, each entry passes true and so ignores the distance and
	 * particle-setting limits.
	 */
	public static final RegistryObject<SimpleParticleType> SOUL_EMISSARY_SLASH = REGISTRY.register("soul_emissary_slash", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> WHITE_STAR = REGISTRY.register("white_star", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> RAGING_STAR = REGISTRY.register("raging_star", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> UNDAUNT_ROAR = REGISTRY.register("undaunt_roar", () -> new SimpleParticleType(true));
	/**
	 * Back to false: this entry and the rest of this block follow the client's distance and
	 * setting limits.
	 */
	public static final RegistryObject<SimpleParticleType> PARADISE_SWING = REGISTRY.register("paradise_swing", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ASHES_PROC = REGISTRY.register("ashes_proc", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ACCURSED_BOOM = REGISTRY.register("accursed_boom", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CRIMSON_AURA = REGISTRY.register("crimson_aura", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CRIMSON_SMOKE = REGISTRY.register("crimson_smoke", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BENEVOLENCE = REGISTRY.register("benevolence", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DIVINITY = REGISTRY.register("divinity", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ALTERNATING_SONIC_BOOM = REGISTRY.register("alternating_sonic_boom", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ALTERNATING_FIRE = REGISTRY.register("alternating_fire", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ALTERNATING_BOOM = REGISTRY.register("alternating_boom", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TIDEPIERCER = REGISTRY.register("tidepiercer", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DIVINE_INVERSION = REGISTRY.register("divine_inversion", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BENEVOLENCE_INVERSION = REGISTRY.register("benevolence_inversion", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PURE_DIVINITY = REGISTRY.register("pure_divinity", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PURE_DIVINITY_INVERSION = REGISTRY.register("pure_divinity_inversion", () -> new SimpleParticleType(false));
	
	/**
	 * In this second group every entry passes false, so none of them is forced past the client's
	 * particle limits.
	 */
	public static final RegistryObject<SimpleParticleType> DIVINE_FLAME = REGISTRY.register("divine_flame", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DIVINE_LASER = REGISTRY.register("divine_laser", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RESONANCE_BLAST = REGISTRY.register("resonance_blast", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RESONANCE_IMPALE = REGISTRY.register("resonance_impale", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RESONANCE_SLASH = REGISTRY.register("resonance_slash", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> REVERB_IMPALE = REGISTRY.register("reverb_impale", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> REVERB_BLAST = REGISTRY.register("reverb_blast", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RESONANCE_CRIT = REGISTRY.register("resonance_crit", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RUINOUS_CRIT = REGISTRY.register("ruinous_crit", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RUINOUS_SLICE = REGISTRY.register("ruinous_slice", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BACKFIRE = REGISTRY.register("backfire", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> COUNTERATTACK_STAB = REGISTRY.register("counterattack_stab", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> FEINT = REGISTRY.register("feint", () -> new SimpleParticleType(false));
	/**
	 * Each registry name must stay unique within the namespace, because a repeated name makes the
	 * register throw when the entry is added.
	 */
	public static final RegistryObject<SimpleParticleType> RADIATION_BLOCK = REGISTRY.register("radiation_block", () -> new SimpleParticleType(false));
	
	/**
	 * Also false, so this particle is culled like the others when it spawns far from the camera or
	 * under minimal particles.
	 */
	public static final RegistryObject<SimpleParticleType> SMALL_TRAIL = REGISTRY.register("small_trail", () -> new SimpleParticleType(false));
}
