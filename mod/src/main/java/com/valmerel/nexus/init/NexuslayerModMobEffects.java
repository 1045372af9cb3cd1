/*
 * Registers four nexuslayer mob effects (bleeding, singed, debilitated and counterattack) through
 * one Forge DeferredRegister bound to the mob effect registry. Each register call pairs an id with
 * a supplier that builds the effect. The deferred register creates its entries only after it has
 * been added to a mod event bus, so the RegistryObject fields can't be resolved before
 * registration has run.
 */
package com.valmerel.nexus.init;

import com.valmerel.nexus.potion.BleedingMobEffect;
import com.valmerel.nexus.potion.CounterattackMobEffect;
import com.valmerel.nexus.potion.DebilitatedMobEffect;
import com.valmerel.nexus.potion.SingedMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NexuslayerModMobEffects {
	/**
	 * The fathomless mod gives these by id in commands, e.g. "effect give @s nexuslayer:bleeding 7 1".
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "nexuslayer");
	public static final RegistryObject<MobEffect> BLEEDING = REGISTRY.register("bleeding", () -> new BleedingMobEffect());
	public static final RegistryObject<MobEffect> SINGED = REGISTRY.register("singed", () -> new SingedMobEffect());
	public static final RegistryObject<MobEffect> DEBILITATED = REGISTRY.register("debilitated", () -> new DebilitatedMobEffect());
	public static final RegistryObject<MobEffect> COUNTERATTACK = REGISTRY.register("counterattack", () -> new CounterattackMobEffect());
}
