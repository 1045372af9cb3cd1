// Stand-in for Minecraft's HurtByTargetGoal: plain, members this project calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

import java.util.EnumSet;

public class HurtByTargetGoal extends TargetGoal {
	private final Class<?>[] toIgnoreDamage;
	private boolean alertSameType;
	private Class<?>[] toIgnoreAlert = new Class<?>[0];
	private int timestamp = -1;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
		super(mob, true);
		this.toIgnoreDamage = toIgnoreDamage;
		m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	/** Starts when the mob was hurt by a living attacker since the goal last ran, unless the attacker is of an ignored type. */
	@Override
	public boolean m_8036_() {
		LivingEntity attacker = f_26135_.m_21188_();
		if (attacker == null || f_26135_.m_21213_() == timestamp)
			return false;
		for (Class<?> ignored : toIgnoreDamage)
			if (ignored.isInstance(attacker))
				return false;
		return canTarget(attacker);
	}

	/** setAlertOthers: on starting, mobs of the same kind nearby without a target take the attacker too, except the listed types. */
	public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
		this.alertSameType = true;
		this.toIgnoreAlert = toIgnoreAlert;
		return this;
	}

	@Override
	public void m_8056_() {
		LivingEntity attacker = f_26135_.m_21188_();
		f_26135_.m_6710_(attacker);
		f_26137_ = attacker;
		timestamp = f_26135_.m_21213_();
		if (alertSameType)
			alertOthers(attacker);
	}

	private void alertOthers(LivingEntity attacker) {
		double range = m_7623_();
		AABB box = new AABB(f_26135_.m_20185_() - range, f_26135_.m_20186_() - 10, f_26135_.m_20189_() - range, f_26135_.m_20185_() + range, f_26135_.m_20186_() + 10, f_26135_.m_20189_() + range);
		others:
		for (Mob other : f_26135_.m_9236_().m_6443_(f_26135_.getClass(), box, e -> true)) {
			if (other == f_26135_ || other.m_5448_() != null || other == attacker)
				continue;
			for (Class<?> ignored : toIgnoreAlert)
				if (ignored.isInstance(other))
					continue others;
			other.m_6710_(attacker);
		}
	}
}
