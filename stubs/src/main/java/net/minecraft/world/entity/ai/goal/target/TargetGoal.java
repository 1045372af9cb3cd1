// Stand-in for Minecraft's TargetGoal: holds the mob's target while it lives and stays in follow range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
	protected final Mob f_26135_;
	protected LivingEntity f_26137_;

	public TargetGoal(Mob mob, boolean mustSee) {
		this.f_26135_ = mob;
	}

	/** getFollowDistance: the mob's follow range attribute (16 without one). */
	protected double m_7623_() {
		AttributeInstance range = f_26135_.m_21051_(Attributes.f_22277_);
		return range == null ? 16 : range.m_22135_();
	}

	/** Whether the entity is one the mob may go after: alive, not itself, within follow range. */
	protected boolean canTarget(LivingEntity target) {
		if (target == null || target == f_26135_ || !target.m_6084_() || target.m_21223_() <= 0 || target.m_9236_() != f_26135_.m_9236_())
			return false;
		double range = m_7623_();
		return f_26135_.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) <= range * range;
	}

	/** Keeps the target (set again every tick, so the target-change event fires each tick) while it can be targeted. */
	@Override
	public boolean m_8045_() {
		LivingEntity target = f_26135_.m_5448_();
		if (target == null)
			target = f_26137_;
		if (!canTarget(target))
			return false;
		f_26135_.m_6710_(target);
		return true;
	}

	@Override
	public void m_8041_() {
		f_26135_.m_6710_(null);
		f_26137_ = null;
	}
}
