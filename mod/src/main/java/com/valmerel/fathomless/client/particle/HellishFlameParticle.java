/*
 * Builds the hellish flame as a moving sprite animated by age. The static provider method returns
 * a HellishFlameParticleProvider, whose m_6966_ creates one particle per call from the shared
 * SpriteSet. The constructor keeps the caller's speeds, draws a randomized f_107225_ and sets a
 * first sprite. Each m_5989_ call lets the superclass step run first and then picks the frame from
 * f_107224_. Its setup matches DivineFlameParticle value for value; only the textures in the
 * SpriteSet can tell the two apart.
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

/**
 * Client-only hellish flame sent from beams, fireballs and the Archbishop. It keeps the speed it was sent
 * with and steps through 8 sprite frames, two ticks each, over about 16 ticks.
 */
@OnlyIn(value = Dist.CLIENT)
public class HellishFlameParticle extends TextureSheetParticle {
	/**
	 * Reused on every tick to look up the next frame.
	 */
	private final SpriteSet spriteSet;

	public static HellishFlameParticleProvider provider(SpriteSet spriteSet) {
		return new HellishFlameParticleProvider(spriteSet);
	}

	public static class HellishFlameParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public HellishFlameParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// typeIn is not read; each call builds a new particle at the given position and
			// speeds.
			return new HellishFlameParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected HellishFlameParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.35f, 0.35f);
		this.f_107663_ *= 1.5F;
		// Trace: a draw of 0 gives 16 + (0 - 2) = 14, and a draw of 3 gives 17. The Math.max floor
		// of 1 only applies if the sum goes lower.
		this.f_107225_ = Math.max(1, 16 + (this.f_107223_.m_188503_(4) - 2));
		this.f_107226_ = (float) 0;
		this.f_107219_ = false;
		// Speeds are passed through unchanged, unlike the stationary particles, which multiply by
		// 0.
		this.f_107215_ = vx * 1;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;
		// Replaced on the first m_5989_ call by the frame chosen from f_107224_.
		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		// Returns a fixed constant regardless of partialTick.
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	/**
	 * Each frame shows for 2 ticks: f_107224_ / 2 % 8 + 1.
	 */
	@Override
	public void m_5989_() {
		super.m_5989_();
		// Tested after super.m_5989_(), so a flag set in that call stops the sprite change on the
		// same tick. Worked: f_107224_ of 6 and 7 give frame 4, and 16 wraps back to frame 1.
		if (!this.f_107220_)
			this.m_108337_(spriteSet.m_5819_(this.f_107224_ / 2 % 8 + 1, 8));
	}
}
