// Stand-in for Minecraft's DamageSources: makes damage sources of the common types from the damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final Registry<DamageType> types;

	public DamageSources(RegistryAccess access) {
		this.types = access.m_175515_(Registries.f_268580_);
	}

	public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
		return new DamageSource(types.m_246971_(key), direct, causing);
	}

	/**
	 * Makes a new source on each call here; Minecraft's DamageSources returns one instance built
	 * in its constructor.
	 */
	public DamageSource onFire() {
		return source(DamageTypes.f_268468_, null, null);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return source(DamageTypes.f_268566_, mob, mob);
	}

	public DamageSource playerAttack(Player player) {
		return source(DamageTypes.f_268464_, player, player);
	}
}
