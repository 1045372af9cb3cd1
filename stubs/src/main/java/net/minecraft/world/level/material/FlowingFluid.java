// Stand-in for Minecraft's FlowingFluid: a fluid with source and flowing states, members this project calls.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
	private final FluidState source;
	private final FluidState fallingSource;

	public FlowingFluid(String name, int tickDelay) {
		super(name, tickDelay);
		this.source = new FluidState(this, true, false);
		this.fallingSource = new FluidState(this, true, true);
	}

	public FluidState m_76068_(boolean falling) {
		return falling ? fallingSource : source;
	}
}
