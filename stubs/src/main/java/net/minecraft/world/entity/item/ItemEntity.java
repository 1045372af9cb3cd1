// Stand-in for Minecraft's ItemEntity: a dropped stack that falls, is picked up by players, ages and despawns.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
	/** Ticks a dropped stack lasts. */
	private static final int LIFESPAN = 6000;
	/** An age this low never reaches the lifespan (setUnlimitedLifetime). */
	private static final int INFINITE_AGE = -32768;
	private ItemStack stack = ItemStack.f_41583_;
	private int age;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	/** A stack dropped at the point, tossed slightly up and sideways at random. */
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.f_20461_, level);
		m_6034_(x, y, z);
		m_146922_(level.m_213780_().m_188501_() * 360);
		m_20256_(new Vec3(level.m_213780_().m_188500_() * 0.2 - 0.1, 0.2, level.m_213780_().m_188500_() * 0.2 - 0.1));
		this.stack = stack;
	}

	public ItemStack m_32055_() {
		return stack;
	}

	public void m_32010_(int ticks) {
		pickupDelay = ticks;
	}

	public void m_149678_() {
		age = INFINITE_AGE;
	}

	/** A player touching the stack takes what fits into the inventory; true once none is left. */
	private boolean pickUp() {
		AABB box = m_20191_();
		AABB reach = new AABB(box.minX - 1, box.minY - 0.5, box.minZ - 1, box.maxX + 1, box.maxY + 0.5, box.maxZ + 1);
		for (Entity entity : m_9236_().getAllEntities())
			if (entity instanceof Player player && player.m_6084_() && player.m_20191_().intersects(reach)) {
				player.m_150109_().m_36054_(stack);
				if (stack.m_41619_()) {
					m_146870_();
					return true;
				}
			}
		return false;
	}

	/** Falls (gravity 0.04, drag 0.98, ground friction), counts down the pickup delay, goes to touching players and despawns when old or empty. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (stack.m_41619_()) {
			m_146870_();
			return;
		}
		if (pickupDelay > 0 && pickupDelay != 32767)
			pickupDelay--;
		Vec3 motion = m_20184_();
		if (!m_20068_())
			motion = new Vec3(motion.f_82479_, motion.f_82480_ - 0.04, motion.f_82481_);
		m_20256_(motion);
		move(motion);
		double friction = m_20096_() ? 0.6 * 0.98 : 0.98;
		motion = m_20184_();
		m_20256_(new Vec3(motion.f_82479_ * friction, motion.f_82480_ * 0.98, motion.f_82481_ * friction));
		if (m_20096_() && m_20184_().f_82480_ < 0)
			m_20256_(new Vec3(m_20184_().f_82479_, m_20184_().f_82480_ * -0.5, m_20184_().f_82481_));
		if (pickupDelay == 0 && m_9236_() != null && !m_9236_().m_5776_() && pickUp())
			return;
		if (age != INFINITE_AGE && ++age >= LIFESPAN)
			m_146870_();
		if (m_20186_() < -128)
			m_146870_();
	}
}
