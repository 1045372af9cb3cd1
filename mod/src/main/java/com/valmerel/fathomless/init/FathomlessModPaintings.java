/*
 * Declares the mod's painting variants in a Forge deferred register under the "fathomless"
 * namespace. Each field holds a RegistryObject handle whose supplier builds a PaintingVariant from
 * a width and height in pixels, where 16 pixels span one block. The suppliers run only after
 * REGISTRY has been added to the mod event bus and the painting registry event fires, and calling
 * get() on a handle before then throws.
 */
package com.valmerel.fathomless.init;

import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FathomlessModPaintings {
	/**
	 * Owns every entry below, and each name becomes the id "fathomless:<name>"; registering the
	 * same name twice on this register throws.
	 */
	public static final DeferredRegister<PaintingVariant> REGISTRY = DeferredRegister.create(ForgeRegistries.PAINTING_VARIANTS, "fathomless");

	/**
	 * Width comes first: 32 by 64 pixels makes a painting two blocks wide and four blocks tall.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_CRIMSON_GOD = REGISTRY.register("painting_crimson_god", () -> new PaintingVariant(32, 64));
	public static final RegistryObject<PaintingVariant> PAINTING_WARFRONT = REGISTRY.register("painting_warfront", () -> new PaintingVariant(64, 32));
	/**
	 * 32 by 16 gives a two-by-one block painting, wider than it is tall.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_STRAY = REGISTRY.register("painting_stray", () -> new PaintingVariant(32, 16));
	public static final RegistryObject<PaintingVariant> PAINTING_HOME = REGISTRY.register("painting_home", () -> new PaintingVariant(64, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_CONSTRUCT_OF_WAR = REGISTRY.register("painting_construct_of_war", () -> new PaintingVariant(32, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_FAUX_DIVINITY = REGISTRY.register("painting_faux_divinity", () -> new PaintingVariant(32, 32));
	/**
	 * 16 by 16 is the smallest size here, a single block.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_FREAKISH_AND_DISMAL = REGISTRY.register("painting_freakish_and_dismal", () -> new PaintingVariant(16, 16));
	public static final RegistryObject<PaintingVariant> PAINTING_SORDID_FIGHT = REGISTRY.register("painting_sordid_fight", () -> new PaintingVariant(16, 16));
	public static final RegistryObject<PaintingVariant> PAINTING_PROVOKE = REGISTRY.register("painting_provoke", () -> new PaintingVariant(32, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_GODSLAYER = REGISTRY.register("painting_godslayer", () -> new PaintingVariant(16, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_DESCENDANT = REGISTRY.register("painting_descendant", () -> new PaintingVariant(16, 32));
	/**
	 * 64 by 32 spans four blocks across and two down.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_ICARUS = REGISTRY.register("painting_icarus", () -> new PaintingVariant(64, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_MISLED_DEVOTION = REGISTRY.register("painting_misled_devotion", () -> new PaintingVariant(16, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_PLAY_PROFOUND = REGISTRY.register("painting_play_profound", () -> new PaintingVariant(32, 16));
	public static final RegistryObject<PaintingVariant> PAINTING_DEAD_GODS_ARBITER = REGISTRY.register("painting_dead_gods_arbiter", () -> new PaintingVariant(32, 32));
	
	/**
	 * 32 by 32 gives a two-by-two block square.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_ECLIPSE = REGISTRY.register("painting_eclipse", () -> new PaintingVariant(32, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_APOGEE = REGISTRY.register("painting_apogee", () -> new PaintingVariant(16, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_ENTROPY = REGISTRY.register("painting_entropy", () -> new PaintingVariant(16, 32));
	/**
	 * A height of 48 pixels works out to three blocks, so this entry and the next each cover two
	 * blocks across and three down.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_DEVOTED_GUARDIAN = REGISTRY.register("painting_devoted_guardian", () -> new PaintingVariant(32, 48));
	public static final RegistryObject<PaintingVariant> PAINTING_REVENANCE = REGISTRY.register("painting_revenance", () -> new PaintingVariant(32, 48));
	
	/**
	 * 64 by 64 is the largest size used, a four-by-four block square.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_BISHOP = REGISTRY.register("painting_bishop", () -> new PaintingVariant(64, 64));
	public static final RegistryObject<PaintingVariant> PAINTING_BULWARK = REGISTRY.register("painting_bulwark", () -> new PaintingVariant(64, 64));
	public static final RegistryObject<PaintingVariant> PAINTING_JESSE = REGISTRY.register("painting_jesse", () -> new PaintingVariant(64, 64));
	/**
	 * 48 by 32 gives three blocks across and two down.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_QUINCY = REGISTRY.register("painting_quincy", () -> new PaintingVariant(48, 32));
	public static final RegistryObject<PaintingVariant> PAINTING_REAVER = REGISTRY.register("painting_reaver", () -> new PaintingVariant(48, 32));
	
	/**
	 * These last two also use the full four-by-four block size.
	 */
	public static final RegistryObject<PaintingVariant> PAINTING_CRUSHING_TORTURE = REGISTRY.register("painting_crushing_torture", () -> new PaintingVariant(64, 64));
	public static final RegistryObject<PaintingVariant> PAINTING_WARPATH_POTENTIAL = REGISTRY.register("painting_warpath_potential", () -> new PaintingVariant(64, 64));
}
