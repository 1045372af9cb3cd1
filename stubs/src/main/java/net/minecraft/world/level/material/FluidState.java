// Stand-in for Minecraft's FluidState: which fluid a block holds (if any), members this project calls.
package net.minecraft.world.level.material;

public class FluidState {
	private final Fluid type;
	private final boolean source;
	private final boolean falling;

	FluidState(Fluid type, boolean source, boolean falling) {
		this.type = type;
		this.source = source;
		this.falling = falling;
	}

	public Fluid m_76152_() {
		return type;
	}

	public boolean m_76178_() {
		return type == Fluids.EMPTY;
	}

	public boolean isSource() {
		return source;
	}

	@Override
	public String toString() {
		return "FluidState{" + type.getName() + (source ? ", source" : "") + (falling ? ", falling" : "") + "}";
	}
}
