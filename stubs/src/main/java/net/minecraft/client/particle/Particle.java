// Stand-in for Minecraft's Particle: a client particle with position, motion, gravity, age and lifetime;
// each tick it ages, falls by its gravity, moves and slows by its friction, and is removed past its lifetime.
// It moves freely (the stand-in client level has no blocks to collide with); nothing is drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
	protected final ClientLevel f_107208_;
	protected final RandomSource f_107223_ = RandomSource.m_216327_();
	protected double xo;
	protected double yo;
	protected double zo;
	protected double x;
	protected double y;
	protected double z;
	protected double f_107215_;
	protected double f_107216_;
	protected double f_107217_;
	protected boolean f_107219_ = true;
	protected boolean f_107220_;
	protected int f_107224_;
	protected int f_107225_;
	protected float f_107226_;
	protected float friction = 0.98F;
	protected float f_107204_;
	protected float f_107231_;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.f_107208_ = level;
		this.xo = this.x = x;
		this.yo = this.y = y;
		this.zo = this.z = z;
		this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
	}

	public void m_5989_() {
		xo = x;
		yo = y;
		zo = z;
		if (f_107224_++ >= f_107225_) {
			m_107274_();
			return;
		}
		f_107216_ -= 0.04 * f_107226_;
		m_6257_(f_107215_, f_107216_, f_107217_);
		f_107215_ *= friction;
		f_107216_ *= friction;
		f_107217_ *= friction;
	}

	public void m_6257_(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
	}

	/** setSize: it moves freely, so its size is not kept. */
	public void m_107250_(float width, float height) {
	}

	public void m_107274_() {
		f_107220_ = true;
	}

	public boolean m_107276_() {
		return !f_107220_;
	}

	/** Packed light at the particle: the stand-in level is lit by the open sky (sky 15, block 0). */
	public int m_6355_(float partialTick) {
		return 15 << 20;
	}

	public abstract ParticleRenderType m_7556_();

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public double z() {
		return z;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at " + x + "," + y + "," + z + " age " + f_107224_ + "/" + f_107225_;
	}
}
