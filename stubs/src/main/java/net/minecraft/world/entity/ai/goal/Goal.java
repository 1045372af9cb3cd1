// Stand-in for Minecraft's Goal: plain, members this project calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

	/** The controls a goal takes while it runs; two running goals never share one. */
	public enum Flag {
		MOVE, LOOK, JUMP, TARGET
	}

	/** canUse: may the goal start now. */
	public abstract boolean m_8036_();

	/** canContinueToUse: may the running goal go on. */
	public boolean m_8045_() {
		return m_8036_();
	}

	/** isInterruptable: may a goal of higher priority take its controls. */
	public boolean m_6767_() {
		return true;
	}

	/** start */
	public void m_8056_() {
	}

	/** stop */
	public void m_8041_() {
	}

	/** tick, once per server tick while running */
	public void m_8037_() {
	}

	/** setFlags */
	public void m_7021_(EnumSet<Flag> flags) {
		this.flags.clear();
		this.flags.addAll(flags);
	}

	/** getFlags */
	public EnumSet<Flag> m_7684_() {
		return flags;
	}
}
