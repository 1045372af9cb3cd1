// Stand-in for Minecraft's Fluid: a fluid type with its tick delay.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelAccessor;

public class Fluid {
	private final String name;
	private final int tickDelay;
	private final FluidState defaultState;

	public Fluid(String name, int tickDelay) {
		this.name = name;
		this.tickDelay = tickDelay;
		this.defaultState = new FluidState(this, false, false);
	}

	public FluidState defaultFluidState() {
		return defaultState;
	}

	/** Ticks between two flow steps. */
	public int m_6718_(LevelAccessor level) {
		return tickDelay;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Fluid{" + name + "}";
	}
}
