// Stand-in for Minecraft's MeleeAttackGoal: walks the mob to its target and strikes when within reach.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

import java.util.EnumSet;

public class MeleeAttackGoal extends Goal {
	private static final int ATTACK_INTERVAL = 20;
	protected final PathfinderMob f_25540_;
	private final double speedModifier;
	private int ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.f_25540_ = mob;
		this.speedModifier = speedModifier;
		m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = f_25540_.m_5448_();
		return target != null && target.m_6084_() && target.m_21223_() > 0;
	}

	@Override
	public void m_8056_() {
		f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speedModifier);
		f_25540_.m_21561_(true);
		ticksUntilNextAttack = 0;
	}

	@Override
	public void m_8041_() {
		f_25540_.m_21561_(false);
		f_25540_.m_21573_().m_26573_();
	}

	/** Faces the target, walks to it while out of reach, and hits it once every 20 ticks while within reach. */
	@Override
	public void m_8037_() {
		LivingEntity target = f_25540_.m_5448_();
		if (target == null)
			return;
		double dx = target.m_20185_() - f_25540_.m_20185_();
		double dz = target.m_20189_() - f_25540_.m_20189_();
		if (dx != 0 || dz != 0)
			f_25540_.m_146922_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90);
		double distance = f_25540_.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
		double reach = m_6639_(target);
		if (distance > reach)
			f_25540_.m_21573_().m_5624_(target, speedModifier);
		else
			f_25540_.m_21573_().m_26573_();
		ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
		if (distance <= reach && ticksUntilNextAttack <= 0) {
			ticksUntilNextAttack = ATTACK_INTERVAL;
			f_25540_.m_7327_(target);
		}
	}

	/** getAttackReachSqr: the squared distance within which the mob can strike the target. */
	protected double m_6639_(LivingEntity target) {
		float width = f_25540_.m_20205_() * 2;
		return width * width + target.m_20205_();
	}
}
