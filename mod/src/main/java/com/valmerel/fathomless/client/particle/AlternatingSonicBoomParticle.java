/*
 * A client-only particle that stays in place, spins at a steady rate and loops sixteen sprite
 * frames. provider wraps a SpriteSet in an AlternatingSonicBoomParticleProvider, whose m_6966_
 * builds each particle with that set. The constructor sets a turn rate of 0.1 per tick with no
 * acceleration. Each m_5989_ call runs the superclass step, updates the rotation fields and then
 * picks a frame.
 */
package com.valmerel.fathomless.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value = Dist.CLIENT)
public class AlternatingSonicBoomParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static AlternatingSonicBoomParticleProvider provider(SpriteSet spriteSet) {
		return new AlternatingSonicBoomParticleProvider(spriteSet);
	}

	public static class AlternatingSonicBoomParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public AlternatingSonicBoomParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new AlternatingSonicBoomParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	/**
	 * The amount added to f_107231_ on each m_5989_ call.
	 */
	private float angularVelocity;
	/**
	 * Added to angularVelocity after each step. It is 0 here, so the spin rate never changes.
	 */
	private float angularAcceleration;

	protected AlternatingSonicBoomParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 5;
		this.f_107225_ = (int) 16;
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		this.f_107215_ = vx * 0;
		this.f_107216_ = vy * 0;
		this.f_107217_ = vz * 0;
		this.angularVelocity = 0.1f;
		this.angularAcceleration = 0;
		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// f_107231_ is copied into f_107204_ before it is increased, so f_107204_ always holds the
		// previous value. Swapping the two lines would leave both fields equal. After 5 calls with
		// a velocity of 0.1, f_107231_ has grown by 0.5.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		this.angularVelocity += this.angularAcceleration;
		// The frame is f_107224_ % 16 + 1, so 15 gives 16 and 16 wraps to 1. It is skipped once
		// f_107220_ is true.
		if (!this.f_107220_)
			this.m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / 1 % 16 + 1), 16));
	}
}
