// Stand-in for Minecraft's RandomLookAroundGoal: plain, members this project calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;

import java.util.EnumSet;

public class RandomLookAroundGoal extends Goal {
	private final Mob mob;
	private float yaw;
	private int lookTime;

	public RandomLookAroundGoal(Mob mob) {
		this.mob = mob;
		m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	/** Now and then (1 tick in 50) an idle mob looks somewhere else. */
	@Override
	public boolean m_8036_() {
		return mob.m_9236_().m_213780_().m_188501_() < 0.02f;
	}

	@Override
	public boolean m_8045_() {
		return lookTime >= 0;
	}

	@Override
	public void m_8056_() {
		RandomSource random = mob.m_9236_().m_213780_();
		yaw = random.m_188501_() * 360 - 180;
		lookTime = 20 + random.m_188503_(20);
	}

	@Override
	public void m_8037_() {
		lookTime--;
		mob.m_5616_(yaw);
	}
}
