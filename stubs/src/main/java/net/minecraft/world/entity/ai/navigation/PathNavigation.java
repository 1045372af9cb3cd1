// Stand-in for Minecraft's PathNavigation: moves its mob straight toward the destination, one step each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	protected final Mob f_26494_;
	private boolean moving;
	private double targetX, targetY, targetZ;
	private double speedModifier;

	public PathNavigation(Mob mob, Level level) {
		this.f_26494_ = mob;
	}

	/** moveTo: heads for the point at the mob's movement speed times the modifier; always finds its way. */
	public boolean m_26519_(double x, double y, double z, double speedModifier) {
		this.targetX = x;
		this.targetY = y;
		this.targetZ = z;
		this.speedModifier = speedModifier;
		this.moving = true;
		return true;
	}

	/** moveTo an entity's present position. */
	public boolean m_5624_(Entity entity, double speedModifier) {
		return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speedModifier);
	}

	/** stop */
	public void m_26573_() {
		moving = false;
	}

	/** tick: one straight step toward the destination (blocks per tick = speed attribute x modifier), facing the way it goes; blocks stop it as they stop any move. */
	public void m_7638_() {
		if (!moving)
			return;
		AttributeInstance speed = f_26494_.m_21051_(Attributes.f_22279_);
		double step = (speed == null ? 0.7 : speed.m_22135_()) * speedModifier;
		double dx = targetX - f_26494_.m_20185_();
		double dy = targetY - f_26494_.m_20186_();
		double dz = targetZ - f_26494_.m_20189_();
		double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (dx != 0 || dz != 0)
			f_26494_.m_146922_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90);
		double f = distance <= step ? 1 : step / distance;
		f_26494_.move(new Vec3(dx * f, dy * f, dz * f));
		if (distance <= step)
			moving = false;
	}
}
