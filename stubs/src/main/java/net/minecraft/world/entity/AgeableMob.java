// Stand-in for Minecraft's AgeableMob: plain, members this project calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	/** getBreedOffspring: the young one two of these breed, here one of the same type. */
	public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
		return (AgeableMob) m_6095_().m_20615_(level);
	}
}
