/*
 * A client-only particle that keeps the speeds it is spawned with and loops eight sprite frames,
 * holding each frame for two m_5989_ calls. provider puts a SpriteSet into an
 * AlternatingFireParticleProvider, and its m_6966_ hands that set to each new particle. The
 * constructor sets size, a randomised f_107225_ and the initial sprite, and m_5989_ then advances
 * the frame after the superclass step.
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
public class AlternatingFireParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static AlternatingFireParticleProvider provider(SpriteSet spriteSet) {
		return new AlternatingFireParticleProvider(spriteSet);
	}

	public static class AlternatingFireParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public AlternatingFireParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new AlternatingFireParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected AlternatingFireParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.35f, 0.35f);
		this.f_107663_ *= 1.5F;
		// Starts from 16 and adds m_188503_(4) on f_107223_ minus 2. Math.max keeps the result at
		// 1 or more even if the sum drops lower.
		this.f_107225_ = Math.max(1, 16 + (this.f_107223_.m_188503_(4) - 2));
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		// Multiplying by 1 keeps the spawn speeds as they are, so unlike a factor of 0 the
		// particle moves in the direction it was spawned with.
		this.f_107215_ = vx * 1;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;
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
		// Dividing by 2 holds each frame for two values of f_107224_: 0 and 1 give frame 1, 2 and
		// 3 give frame 2, 14 and 15 give frame 8, and 16 wraps back to frame 1. No frame is set
		// once f_107220_ is true.
		if (!this.f_107220_)
			this.m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / 2 % 8 + 1), 8));
	}
}
