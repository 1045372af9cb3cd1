/*
 * Declares a deferred sound-event register under the nexuslayer namespace with three entries, each
 * built from a resource location that repeats its own registry name.
 */
package com.valmerel.nexus.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NexuslayerModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nexuslayer");
	public static final RegistryObject<SoundEvent> KALEIDOSCOPE_STRIKE = REGISTRY.register("kaleidoscope.strike", () -> SoundEvent.m_262824_(new ResourceLocation("nexuslayer", "kaleidoscope.strike")));
	public static final RegistryObject<SoundEvent> DEV_STONE_DEATH = REGISTRY.register("dev.stone_death", () -> SoundEvent.m_262824_(new ResourceLocation("nexuslayer", "dev.stone_death")));
	/**
	 * The procedures look this sound up at run time by the string nexuslayer:sfx.typewriter rather
	 * than through this field, so this name and that string must stay equal.
	 */
	public static final RegistryObject<SoundEvent> SFX_TYPEWRITER = REGISTRY.register("sfx.typewriter", () -> SoundEvent.m_262824_(new ResourceLocation("nexuslayer", "sfx.typewriter")));
}
