// Stand-in for Minecraft's NearestAttackableTargetGoal: plain, members this project calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

import java.util.EnumSet;

/**
 * Picks the nearest targetable entity of the given type as the mob's target; unlike Minecraft, it
 * searches on every 10th call instead of at random, and ignores mustReach.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	private static final int INTERVAL = 10;
	protected final Class<T> f_26048_;
	private int ticks;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		super(mob, mustSee);
		this.f_26048_ = targetType;
		m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	/** Every 10th tick looks for the nearest entity of the type within follow range. */
	@Override
	public boolean m_8036_() {
		if (ticks++ % INTERVAL != 0)
			return false;
		f_26137_ = null;
		double range = m_7623_();
		double best = Double.MAX_VALUE;
		AABB box = new AABB(f_26135_.m_20185_() - range, f_26135_.m_20186_() - 4, f_26135_.m_20189_() - range, f_26135_.m_20185_() + range, f_26135_.m_20186_() + 4, f_26135_.m_20189_() + range);
		for (T candidate : f_26135_.m_9236_().m_6443_(f_26048_, box, this::canTarget)) {
			double distance = f_26135_.m_20275_(candidate.m_20185_(), candidate.m_20186_(), candidate.m_20189_());
			if (distance < best) {
				best = distance;
				f_26137_ = candidate;
			}
		}
		return f_26137_ != null;
	}

	@Override
	public void m_8056_() {
		f_26135_.m_6710_(f_26137_);
	}
}
