// Stand-in for Minecraft's FloatGoal: plain, members this project calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import java.util.EnumSet;

public class FloatGoal extends Goal {
	private final Mob mob;

	public FloatGoal(Mob mob) {
		this.mob = mob;
		m_7021_(EnumSet.of(Flag.JUMP));
	}

	@Override
	public boolean m_8036_() {
		return mob.m_20069_();
	}

	/** Paddles upward while in water. */
	@Override
	public void m_8037_() {
		Vec3 motion = mob.m_20184_();
		mob.m_20256_(new Vec3(motion.f_82479_, motion.f_82480_ + 0.04, motion.f_82481_));
	}
}
